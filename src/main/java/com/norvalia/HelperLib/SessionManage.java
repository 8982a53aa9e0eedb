/*
 * Wraps one SharedPreferences file holding a token string, a token status flag and any string
 * entry a caller names. It extends AppCompatActivity, but its methods need the Context
 * constructor: the no-argument one leaves preferences null, so any getter or setter then throws
 * NullPointerException.
 */
package com.norvalia.HelperLib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norvalia.model.AppConfig;

public class SessionManage extends AppCompatActivity {


    public static final String sendTokenKey = AppConfig.getKeyPrefix() + "_isSendToken";
    public static final String tokenStatusKey = AppConfig.getKeyPrefix() + "_TokenStatus";
    public static final String tokenKey = AppConfig.getKeyPrefix() + "_TokenKey";
    public static final String customerNumberKey = AppConfig.getKeyPrefix() + "_CustomerNumber";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public SessionManage() {

    }

    public SessionManage(Context context) {

        // The file is named by the sendTokenKey string; mode 0 is MODE_PRIVATE.
        this.preferences = context.getSharedPreferences(sendTokenKey, 0);
    }


    public void setTokenKey(String sendTokenValue) {
        this.editor = this.preferences.edit();
        this.editor.putString(tokenKey, sendTokenValue);
        this.editor.apply();
    }
    /**
     * The tokenKey parameter hides the static field, so this writes under whatever key the caller
     * passes.
     */
    public void saveString(String tokenKey, String sendTokenValue) {
        this.editor = this.preferences.edit();
        this.editor.putString(tokenKey, sendTokenValue);
        this.editor.apply();
    }



    public void setTokenStatus(boolean sendTokenValue) {
        this.editor = this.preferences.edit();
        this.editor.putBoolean(tokenStatusKey, sendTokenValue);
        this.editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }

    public String getTokenKey() {
        // Returns "" until a token is saved; getTokenStatus likewise defaults to false.
        return this.preferences.getString(tokenKey, "");
    }

    public boolean getTokenStatus() {
        return this.preferences.getBoolean(tokenStatusKey, false);
    }

}
