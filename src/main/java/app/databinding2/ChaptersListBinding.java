/*
 * Wraps the fragment_chapters_list layout, whose only bound view is the chapters RecyclerView.
 * Both inflate overloads create the layout through ViewDataBinding.inflateInternal, and the
 * three-argument overload supplies DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

public abstract class ChaptersListBinding extends ViewDataBinding {
    public final RecyclerView chaptersList;

    protected ChaptersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView chaptersList) {
        super(_bindingComponent, _root, _localFieldCount);
        // The only view field, assigned once here and final afterwards.
        this.chaptersList = chaptersList;
    }

    public static ChaptersListBinding inflate(LayoutInflater inflater,
                                              ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChaptersListBinding inflate(LayoutInflater inflater,
                                              ViewGroup container, boolean attachToParent,
                                              Object component) {
        // Returns the binding for the newly inflated layout. When attachToParent is true, its root
        // view is also added to container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chapters_list,
                container, attachToParent, component);
    }
}
