/*
 * Holds the views of the fragment_whats_new layout and a bindable WhatsNewViewModel that a
 * subclass wires to them through setViewModel. Callers obtain an instance from the inflate
 * methods, which take a parent and an attach flag.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel;

public abstract class FragmentWhatsNewBinding extends ViewDataBinding {
    @NonNull
    public final ButtonView button;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatImageView image;

    @Bindable
    protected WhatsNewViewModel mViewModel;

    /**
     * Stores each view as passed; _localFieldCount goes to the base class to size its observer
     * table.
     */
    protected FragmentWhatsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ButtonView button, ConstraintLayout layout, RecyclerView recyclerView,
                                      NestedScrollView scrollView, AppCompatTextView subtitle, AppCompatImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.subtitle = subtitle;
        this.image = image;
    }

    /**
     * Null is allowed by the annotation; the subclass decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable WhatsNewViewModel viewModel);

    @NonNull
    public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_whats_new under root, attaching it only if attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_whats_new, root, attachToRoot, component);
    }

    public WhatsNewViewModel getViewModel() {
        // Returns the last model set, or null before setViewModel has run.
        return mViewModel;
    }
}
