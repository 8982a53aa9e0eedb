/*
 * An activity whose onCreate only calls super and sets no content view.
 */
package com.brasavel;

import android.os.Bundle;

public class AlertDialogActivity extends  android.support.v7.app.AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }
}
