/*
 * Abstract binding for the about screen layout. It holds final references to the included app bar
 * content binding, the app bar and its toolbar, and its static inflate methods build the binding
 * that the library maps to R.layout.fragment_about.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.eleo.R;

public abstract class AboutFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AboutBinding appBarContent;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;

    protected AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AboutBinding appBarContent, AppBarLayout appBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarContent = appBarContent;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container; the caller must add it to a view or set it as content itself.
        return (AboutFragmentBinding) inflateInternal(inflater, R.layout.fragment_about, null, false, component);
    }

}
