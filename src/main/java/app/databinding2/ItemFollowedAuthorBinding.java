/*
 * Abstract base binding for a followed-author list item. It keeps final references to the root,
 * card, image, selection circle and name text, plus the ItemFollowedAuthorViewModel in mModel. The
 * static inflate methods build it from R.layout.item_followed_author through
 * ViewDataBinding.inflateInternal, optionally attaching it to the given parent. A concrete
 * subclass implements setModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

public abstract class ItemFollowedAuthorBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final CardView cardView;
    @androidx.annotation.NonNull
    public final SelectableCircle circleView;
    @androidx.annotation.NonNull
    public final AppCompatImageView imageView;
    /**
     * Marked Nullable, unlike the other views, so callers should check it for null; the
     * constructor stores whatever the subclass passes.
     */
    @androidx.annotation.Nullable
    public final AppCompatTextView nameText;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Returned by getModel; it starts null unless a subclass assigns it.
     */
    protected ItemFollowedAuthorViewModel mModel;

    protected ItemFollowedAuthorBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, CardView cardView, AppCompatImageView imageView, SelectableCircle circleView, AppCompatTextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.circleView = circleView;
        this.nameText = nameText;
    }

    @androidx.annotation.NonNull
    public static ItemFollowedAuthorBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Delegates using DataBindingUtil's default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static ItemFollowedAuthorBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // With attachToParent true the root is added to viewGroup; with false the parent only
        // supplies layout params.
        return (ItemFollowedAuthorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_followed_author, viewGroup, attachToParent, component);
    }

    public abstract void setModel(@androidx.annotation.Nullable ItemFollowedAuthorViewModel itemFollowedAuthorViewModel);

    public ItemFollowedAuthorViewModel getModel() {
        return mModel;
    }
}
