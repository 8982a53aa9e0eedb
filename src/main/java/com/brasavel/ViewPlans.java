/*
 * Shows the plan page of the chosen prepaid operator. The address arrives in the "link" extra
 * (the operator's PLANS_LINK, put there by PlanLinkTouchListener) and is loaded in the WebView of
 * view_plans_layout, the layout Prepaid also uses for the simple-plan HTML.
 */
package com.brasavel;

import android.os.Bundle;
import android.webkit.WebView;

public class ViewPlans extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_plans_layout);

        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
