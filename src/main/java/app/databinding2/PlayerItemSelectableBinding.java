/*
 * Binds a selectable player row: a ConstraintLayout root with a check image and a title text.
 * inflate creates the row unattached, optionally adds it to the parent and hands it to bind, which
 * finds both children by id and throws naming the first id not found.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import es.velvitro.eleo.R;

public final class PlayerItemSelectableBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView check;
    @NonNull
    public final AppCompatTextView title;

    private PlayerItemSelectableBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView check, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.check = check;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerItemSelectableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it after
        // inflation.
        @NonNull View view = inflater.inflate(R.layout.player_item_selectable, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PlayerItemSelectableBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so breaking out leaves the missing view's id for the message
        // below; check is searched before title.
        missingId: {
            id = R.id.check;
            @Nullable AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = es.velvitro.eleo.R.id.title;
            @Nullable AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new PlayerItemSelectableBinding((ConstraintLayout) rootView, check, title);
        }
        // Reached only after a failed lookup; it turns the id into its resource name for the
        // NullPointerException message.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
