/*
 * Holds the views of one purchase-suggestion row, along with the row's
 * ItemPurchaseSuggestionViewModel. The views are the root layout, a cover image, title, price,
 * author, detail, a status label, a count, a SuggestPurchaseStatusTextView and an action text.
 * inflate builds list_item_purchase_suggest under the given container. A subclass stores the view
 * model through setViewModel, and getViewModel returns it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel;

public abstract class PurchaseSuggestionItemBinding extends ViewDataBinding {
    /**
     * The row's ConstraintLayout is kept as a public field beside its child views.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView authorText;
    public final AppCompatTextView detailText;
    public final AppCompatImageView coverImage;
    public final AppCompatTextView statusLabelText;
    public final AppCompatTextView countText;
    /**
     * A SuggestPurchaseStatusTextView rather than an AppCompatTextView, so its constructor
     * argument has a distinct type.
     */
    public final SuggestPurchaseStatusTextView statusText;
    public final AppCompatTextView actionText;

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected ItemPurchaseSuggestionViewModel mViewModel;

    /**
     * Seven arguments are AppCompatTextViews, so only their position decides which text field each
     * one fills. Swapping priceText and countText, for example, would still compile.
     */
    protected PurchaseSuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ConstraintLayout rootLayout, AppCompatTextView titleText,
                                            AppCompatTextView priceText, AppCompatTextView authorText,
                                            AppCompatTextView detailText, AppCompatImageView coverImage,
                                            AppCompatTextView statusLabelText, AppCompatTextView countText,
                                            SuggestPurchaseStatusTextView statusText,
                                            AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.authorText = authorText;
        this.detailText = detailText;
        this.coverImage = coverImage;
        this.statusLabelText = statusLabelText;
        this.countText = countText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

    public abstract void setViewModel(ItemPurchaseSuggestionViewModel viewModel);

    public static PurchaseSuggestionItemBinding inflate(LayoutInflater inflater,
                                                       ViewGroup container, boolean attachToParent) {
        // Supplies DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PurchaseSuggestionItemBinding inflate(LayoutInflater inflater,
                                                        ViewGroup container, boolean attachToParent,
                                                        Object component) {
        // With attachToParent false, container supplies layout parameters only, and the row is not
        // added to it here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_purchase_suggest,
                container, attachToParent, component);
    }

    /**
     * Returns whatever a subclass last stored, or null if nothing has been stored.
     */
    public ItemPurchaseSuggestionViewModel getViewModel() {
        return mViewModel;
    }
}
