package velvitro.reader.main.view.intents;

import android.content.Context;

public class OpenLibraryView extends OpenMainActivityByView {
    /**
     * The given context builds the intent and starts it on launch.
     */
    protected OpenLibraryView(Context context) {
        super(context, 0);

    }
}
