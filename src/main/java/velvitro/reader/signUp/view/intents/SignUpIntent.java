/*
 * Starts SignUpActivity with a theme prefix and an app configuration as extras, which the
 * receiving activity must read back under these same keys.
 */
package velvitro.reader.signUp.view.intents;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfiguration;

import velvitro.reader.signUp.view.SignUpActivity;

public class SignUpIntent extends Intent {

    private final AppCompatActivity activity;

    public SignUpIntent(final Context context, final String libThemePrefix, AppConfiguration appConfiguration) {
        super(context, SignUpActivity.class);
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        this.activity = (AppCompatActivity) context;
        putExtra("extra_bundle_client_library", libThemePrefix);
        putExtra("extra_bundle_registration_message", appConfiguration);
    }

    public void start() {
        activity.startActivity(this);
    }
}
