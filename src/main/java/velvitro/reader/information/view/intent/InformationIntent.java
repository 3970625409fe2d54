package velvitro.reader.information.view.intent;

import android.content.Context;
import android.content.Intent;

import screens.Destination;

import velvitro.reader.information.view.InformationActivity;

/**
 * Opens the information screen on one section (about, terms, privacy, accessibility ...).
 * InformationActivity reads the section back as the Destination's ordinal.
 */
public class InformationIntent extends Intent {

    private final Context context;

    public InformationIntent(Context context, Destination destination) {
        super(context, InformationActivity.class);
        this.context = context;
        putExtra("information_load_type_intent_param", destination.ordinal());
    }

    public void start() {
        context.startActivity(this);
    }

    public void launch() {
        start();
    }
}
