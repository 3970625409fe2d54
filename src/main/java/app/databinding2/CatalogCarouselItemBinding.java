package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Base binding for a catalog carousel row. Subclasses bind the CatalogItemViewModel into title,
 * cover and records view.
 */
public abstract class CatalogCarouselItemBinding extends ViewDataBinding {

    protected CatalogItemViewModel mViewModel;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView coverImage;

    public final RecyclerRecordsView recordsView;

    public final AppCompatTextView titleText;

    protected CatalogCarouselItemBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ConstraintLayout rootLayout,
        AppCompatImageView coverImage,
        RecyclerRecordsView recordsView,
        AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.recordsView = recordsView;
        this.titleText = titleText;
    }

    /**
     * Inflates a view that is bound to {@code viewModel}
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent view to which the inflated view will be attached.
     * @param attachToRoot Whether the created view should be attached to the root view.
     * @return The new binding.
     */
    public static CatalogCarouselItemBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view that is bound to {@code viewModel}
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent view to which the inflated view will be attached.
     * @param attachToRoot Whether the created view should be attached to the root view.
     * @param component The data binding component.
     * @return The new binding.
     */
    @Deprecated
    public static CatalogCarouselItemBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot, Object component) {
        // The Object component is passed through to inflateInternal. The overload without it uses
        // the default component from DataBindingUtil.
        return (CatalogCarouselItemBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.catalog_carousel_item_layout, root, attachToRoot, component);
    }

    /**
     * Sets the view model to bind.
     *
     * @param viewModel The data model for the screen.
     */
    public abstract void setViewModel(CatalogItemViewModel viewModel);

    public CatalogItemViewModel getViewModel() {
        return mViewModel;
    }
}
