/*
 * Builds an explicit intent that opens NubePlayerActivity as a reader. The URL is percent-decoded,
 * gets client=app and app=android query parameters, and travels as an extra together with the
 * NUBE_READER type and the URL's title parameter. start launches it from the given activity under
 * request code 5, so the result returns to that activity.
 */
package velvitro.reader.nubePlayer.view.intent;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.model3.NubeType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import velvitro.reader.nubePlayer.view.NubePlayerActivity;

public class NubeReaderIntent extends Intent {
    final AppCompatActivity activity;

    public NubeReaderIntent(AppCompatActivity context, String url) {
        super(context, NubePlayerActivity.class);
        activity = context;

        try {
            Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
            // The built Uri carries the client/app parameters into the extra below.
            uri = uri.buildUpon()
                    .appendQueryParameter("client", "app")
                    .appendQueryParameter("app", "android")
                    .build();

            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            setFlags(0);

            putExtra("bundle_nubereader_url", uri.toString());
            putExtra("bundle_nubereader_type", NubeType.NUBE_READER);
            // getQueryParameter yields null when the URL has no title; NubePlayerActivity turns
            // that into an empty string and then a default label.
            putExtra("bundle_nubereader_title", uri.getQueryParameter("title"));
        } catch (UnsupportedEncodingException e) {}
    }

    public void start() {
        activity.startActivityForResult(this, 5);
    }
}
