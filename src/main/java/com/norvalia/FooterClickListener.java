package com.norvalia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvalia.model.AppConfig;

/**
 * Tap on the footer ("footer (Ver: x)") of the login screen and of every BasePage screen: opens the
 * web site of the service host (the base URL's scheme and host) in whatever app handles ACTION_VIEW.
 */
public class FooterClickListener implements View.OnClickListener {
	final Activity activity;

	public FooterClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Uri base = Uri.parse(AppConfig.getBaseUrl());
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(base.getScheme() + "://" + base.getHost())));
	}
}
