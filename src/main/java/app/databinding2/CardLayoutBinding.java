/*
 * Holds final references to the five views of a card layout: an outer container, a card, a linear
 * container and title and subtitle text views. A subclass passes the views to the protected
 * constructor, which forwards the binding component, root and field count to ViewDataBinding and
 * then stores each view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayoutCompat linearContainer;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Parameters come in a different order from the field declarations, with titleView first, so
     * callers must follow this order, not the fields'.
     */
    protected CardLayoutBinding(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull AppCompatTextView titleView
            , @NonNull ConstraintLayout container
            , @NonNull CardView cardView
            , @NonNull LinearLayoutCompat linearContainer
            , @NonNull AppCompatTextView subtitleView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.cardView = cardView;
        this.linearContainer = linearContainer;
        this.subtitleView = subtitleView;
    }



}
