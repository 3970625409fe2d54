/*
 * Opens the information screen for a destination by building an InformationIntent from the context
 * kept at construction and starting it.
 */
package app.information;

import android.content.Context;

import es.velvitro.eleo.R;

import informationview.InformationView;

import velvitro.reader.information.view.intent.InformationIntent;

import screens.Destination;

public class InformationNavigator {

    private final Context context;

    public InformationNavigator(Context context, InformationView view) {
        this.context = context;
        // The error strings are resolved here but their values are not kept.
        context.getResources().getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
        context.getResources().getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    public void openInformation(Destination destination) {
        // Each call builds and starts a new intent; nothing is kept between calls.
        new InformationIntent(context, destination).start();
    }

}
