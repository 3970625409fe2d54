/*
 * Wraps a LinearLayout root view, so callers can bind an existing view and get it back through
 * getRoot.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearLayoutBinding2 {
    @NonNull
    private final LinearLayout rootView;

    private LinearLayoutBinding2(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LinearLayoutBinding2 bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message rootView; a view that is not a
        // LinearLayout fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LinearLayoutBinding2((LinearLayout) rootView);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
