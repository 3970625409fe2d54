/*
 * Provides plain view binding for the bottom-sheet header layout, with no variables and no
 * observers. inflate builds the view tree and passes its root to bind. bind looks up the close
 * icon, the handle indicator and the title by ID. It either returns a binding holding all three or
 * throws, naming the first view it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.eleo.R;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class HeaderBottomSheetBinding {
    @NonNull
    private final ConstraintLayout rootView;
    // fields
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeImage;
    @NonNull
    public final View handlerIndicator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleHeader;

    private HeaderBottomSheetBinding(@NonNull ConstraintLayout root
            , @NonNull androidx.appcompat.widget.AppCompatImageView closeImage, @NonNull View handlerIndicator, @NonNull androidx.appcompat.widget.AppCompatTextView titleHeader
    ) {
        this.rootView = root;
        this.closeImage = closeImage;
        this.handlerIndicator = handlerIndicator;
        this.titleHeader = titleHeader;
    }

    // Inflate
    @NonNull
    public static HeaderBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false returns the layout's own root, which is what bind
        // expects, while root still supplies layout parameters; attaching is done separately
        // below.
        View rootView = inflater.inflate(es.velvitro.eleo.R.layout.header_bottom_sheet, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    // bind
    @NonNull
    public static HeaderBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, with id still
        // holding the resource that was not found.
        missingId: {
            // fields
            androidx.appcompat.widget.AppCompatImageView closeImage;
            View handlerIndicator;
            androidx.appcompat.widget.AppCompatTextView titleHeader;
            // id is set before each lookup so the exception names the missing view. For example, a
            // layout without title_header reports that ID.
            id = R.id.closeImage;
            closeImage = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.closeImage);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.handler_indicator;
            handlerIndicator = ViewBindings.findChildViewById(rootView, R.id.handler_indicator);
            if (handlerIndicator == null) {
                break missingId;
            }
            id = R.id.title_header;
            titleHeader = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.title_header);
            if (titleHeader == null) {
                break missingId;
            }

            // The cast relies on the layout's root being a ConstraintLayout.
            return new HeaderBottomSheetBinding((ConstraintLayout) rootView
                    , closeImage, handlerIndicator, titleHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
