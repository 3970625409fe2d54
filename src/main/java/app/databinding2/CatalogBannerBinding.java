/*
 * Abstract binding for the catalog banner layout, whose only exposed view is a ViewPager2 pager.
 * The static inflate methods create the binding for R.layout.fragment_catalog_banner, and the
 * pager reference stays fixed afterwards.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import es.velvitro.eleo.R;

public abstract class CatalogBannerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 pager;

    protected CatalogBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

    @NonNull
    public static CatalogBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CatalogBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, LayoutInflater generates no layout parameters and ignores
        // attachToRoot.
        return (CatalogBannerBinding) inflateInternal(inflater, R.layout.fragment_catalog_banner, root, attachToRoot, component);
    }

}
