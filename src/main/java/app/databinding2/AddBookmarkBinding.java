/*
 * View binding of add_bookmark. bind looks up the name input and the two buttons under the root
 * and throws a NullPointerException naming the first id it cannot find, so a binding exists only
 * with all its views. The inflate methods inflate the layout and pass the result to bind, and the
 * root serves as both rootView and container.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import es.velvitro.eleo.R;

/**
 * View binding for add_bookmark, the sheet that names a bookmark: the sheet's own container (its
 * root), the name input and the save and cancel buttons.
 */
public final class AddBookmarkBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final AppCompatButton cancelButton;

    private AddBookmarkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                               @NonNull AppCompatEditText input, @NonNull AppCompatButton saveButton,
                               @NonNull AppCompatButton cancelButton) {
        this.rootView = rootView;
        this.container = container;
        this.input = input;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent supply layout params without attaching;
        // the view is added afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.add_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddBookmarkBinding bind(@NonNull View rootView) {
        // id holds the last id searched, so when a lookup fails and the block is left, the message
        // names that view.
        int id;
        missingId:
        {
            // The sheet's container is the layout root itself.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.input;
            // Searches the root's descendants for the id and gives null when no view has it.
            AppCompatEditText input = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.save_button;
            AppCompatButton saveButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            AppCompatButton cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            return new AddBookmarkBinding((LinearLayout) rootView, container, input, saveButton, cancelButton);
        }
        // For example, a layout without cancel_button arrives here with id set to it, and the
        // resource name turns it into readable text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
