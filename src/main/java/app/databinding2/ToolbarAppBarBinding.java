/*
 * Binds a layout whose root is an AppBarLayout with a Toolbar inside it and exposes both views.
 * bind throws when the toolbar cannot be found.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.eleo.R;

public final class ToolbarAppBarBinding {
    /**
     * Holds the same object as appBarLayout, since both come from the view passed to bind.
     */
    private final AppBarLayout rootLayout;

    public final AppBarLayout appBarLayout;

    public final Toolbar toolbar;

    private ToolbarAppBarBinding(AppBarLayout rootLayout, AppBarLayout appBarLayout, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public AppBarLayout getRoot() {
        return rootLayout;
    }

    public static ToolbarAppBarBinding bind(View view) {
        int id;
        missingId:
        {
            // Throws ClassCastException if the view passed in is not an AppBarLayout.
            AppBarLayout appBarLayout = (AppBarLayout) view;

            id = R.id.toolbar;
            // Searches the root's descendants, not the root itself. A null result sends control to
            // the shared error path.
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ToolbarAppBarBinding((AppBarLayout) view, appBarLayout, toolbar
            );
        }
        // Turns the id of the missing view into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
