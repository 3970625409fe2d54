/*
 * Wraps a view, cast to ConstraintLayout, as the root of a layout that exposes no other views.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewRootBinding {

    private final ConstraintLayout rootView;

    private ViewRootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static ViewRootBinding bind(View rootView) {
        // A null view throws NullPointerException naming the parameter; a view that is not a
        // ConstraintLayout fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewRootBinding((ConstraintLayout) rootView);
    }
}
