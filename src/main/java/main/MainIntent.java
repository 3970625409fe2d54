package main;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

/**
 * Opens the main screen after sign-in, on a new task so that Back from it leaves the app; its action
 * tells the main screen's presenter that the member has just signed in.
 */
public class MainIntent extends Intent {

    private final Context context;

    public MainIntent(final Context context) {
        super(context, MainActivity.class);
        this.context = context;
        setAction("action_user_logged");
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public void start() {
        context.startActivity(this);
    }
}
