/*
 * View binding for the fragment_drawer layout: inflate creates the view tree and hands it to bind.
 * bind finds seven required children by id and wraps them, together with the root, in a
 * DrawerBinding. It fails with a NullPointerException naming the first id that is not found, so
 * the layout and this lookup list must stay in step.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

public final class DrawerBinding {

    /**
     * Root of the inflated layout, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout accountButton;

    /**
     * Looked up under the id accountTV; the fields for the ids accountTV, logo and userNameTV
     * carry different names.
     */
    @NonNull
    public final TextView accountText;

    @NonNull
    public final CircleUserPhoto circleUserPhoto;

    @NonNull
    public final LinearLayoutCompat drawerOptionsList;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final TextView userNameText;

    private DrawerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout accountButton, @NonNull TextView accountText,
                          @NonNull CircleUserPhoto circleUserPhoto, @NonNull LinearLayoutCompat drawerOptionsList, @NonNull ImageView logoImage,
                          @NonNull ImageButton menuButton, @NonNull TextView userNameText) {
        this.rootView = rootView;
        this.accountButton = accountButton;
        this.accountText = accountText;
        this.circleUserPhoto = circleUserPhoto;
        this.drawerOptionsList = drawerOptionsList;
        this.logoImage = logoImage;
        this.menuButton = menuButton;
        this.userNameText = userNameText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout parameters from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view itself afterwards; parent is still
        // passed so layout parameters are generated from it.
        View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id just
        // tried, which the code after the block turns into the error message.
        missingId:
        {
            // Lookups run in field order, so the first missing view in this order is the one
            // reported.
            id = R.id.accountButton;
            ConstraintLayout accountButton = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountButton == null) {
                break missingId;
            }

            id = R.id.accountTV;
            TextView accountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.circleUserPhoto;
            CircleUserPhoto circleUserPhoto = (CircleUserPhoto) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (circleUserPhoto == null) {
                break missingId;
            }

            id = R.id.drawer_options_list;
            LinearLayoutCompat drawerOptionsList = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (drawerOptionsList == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.menuButton;
            ImageButton menuButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.userNameTV;
            TextView userNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new DrawerBinding((LinearLayout) rootView, accountButton, accountText,
                    circleUserPhoto, drawerOptionsList, logoImage,
                    menuButton, userNameText);
        }
        // getResourceName turns the numeric id into its full resource name, such as
        // package:id/logo, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
