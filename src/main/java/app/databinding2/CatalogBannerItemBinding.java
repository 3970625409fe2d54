/*
 * Abstract data binding for the catalog banner item layout. The static inflate methods build the
 * concrete subclass from fragment_catalog_banner_item through ViewDataBinding.inflateInternal. The
 * protected constructor stores the card, image and title views for callers to read, and
 * getViewModel returns the protected mViewModel field, which is null until something assigns it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel;

public abstract class CatalogBannerItemBinding extends ViewDataBinding {

    /**
     * Delegates with DataBindingUtil's default component; callers that need another component must
     * call inflateWithComponent directly.
     */
    public static CatalogBannerItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflateWithComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CatalogBannerItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object component) {
        // The cast holds only when the layout is generated for a subclass of this type; otherwise
        // it throws ClassCastException.
        return (CatalogBannerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_banner_item, container, attachToParent, component);
    }

    protected CatalogBannerItemViewModel mViewModel;

    protected CatalogBannerItemBinding(Object component, View root, int localFieldCount, CardView cardView, AppCompatImageView imageView, AppCompatTextView titleText) {
        super(component, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable CatalogBannerItemViewModel viewModel);

    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;

    public CatalogBannerItemViewModel getViewModel() {
        return mViewModel;
    }
}
