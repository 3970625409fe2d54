/*
 * Defines the typed view holder for the recycler_records_view layout and the static entry points
 * that create it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and every bind overload ends in ViewDataBinding.bind. The overloads that take no component
 * fill in DataBindingUtil.getDefaultComponent(). A concrete subclass calls the constructor with
 * the views it found, and both view fields are set there once.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

/**
 * Base binding of recycler_records_view: the paginated list of records. It has no variables.
 */
public abstract class BasePaginatedListBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final PaginationRecyclerView rvList;

    /**
     * The local field count goes straight to ViewDataBinding, so it has to match whatever the
     * calling subclass observes.
     */
    protected BasePaginatedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout,
            PaginationRecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rvList = rvList;
    }

    public static BasePaginatedListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BasePaginatedListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<BasePaginatedListBinding>inflateInternal(inflater, R.layout.recycler_records_view, root, attachToRoot,
                component);
    }

    public static BasePaginatedListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BasePaginatedListBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attach set to false, the root is inflated without a parent, so
        // its layout_ attributes are not applied until the caller adds it to a container.
        return ViewDataBinding.<BasePaginatedListBinding>inflateInternal(inflater, R.layout.recycler_records_view, null, false,
                component);
    }

    public static BasePaginatedListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BasePaginatedListBinding bind(View view, Object component) {
        // The cast holds only when the view was inflated from recycler_records_view.
        return (BasePaginatedListBinding) ViewDataBinding.bind(component, view, R.layout.recycler_records_view);
    }
}
