/*
 * Binds the selected-player fragment layout directly, without data expressions: a
 * LinearLayoutCompat root that doubles as the container, a bottom-sheet header and a recycler
 * list. inflate builds the view and passes it to bind, which looks up each required child by id
 * and throws with the resource name of the first one missing.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.utils.widgets.HeaderBottomSheet;

public final class ItemSelectedPlayerBinding {

    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final LinearLayoutCompat containerView;
    @NonNull
    public final HeaderBottomSheet header;
    @NonNull
    public final RecyclerView list;

    private ItemSelectedPlayerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat containerView, @NonNull HeaderBottomSheet header,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.header = header;
        this.list = list;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so bind runs on the layout's own root; with
        // attachToParent true the parent must be non-null, since addView is called on it.
        @NonNull View view = inflater.inflate(R.layout.fragment_item_selected_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSelectedPlayerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup fails and breaks out, id still names the
        // view that was not found; header is searched before list.
        missingId: {
            id = R.id.header;
            @Nullable HeaderBottomSheet header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.list;
            @Nullable RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat or this cast throws; it serves as both root
            // and containerView.
            LinearLayoutCompat containerView = (LinearLayoutCompat) rootView;
            return new ItemSelectedPlayerBinding((LinearLayoutCompat) rootView, containerView,
                    header, list);
        }
        // Example: if the list is absent, id holds R.id.list and the message ends with that id's
        // full resource name.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
