/*
 * Binds the fragment_child_rss_layout views: an icon, a title, a divider, a record list, a loading
 * overlay, and an included button list. It also carries a RecordRssDetailViewModel slot. Unlike
 * the root-taking variants, both inflate methods here take no parent, so the created view is
 * always detached. The model is stored by a subclass through setViewModel and read through
 * getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel;

public abstract class FragmentChildRssLayoutBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final View divider;
    public final NotTouchableLoadingView loadingView;
    public final RecyclerRecordsView recordsView;
    public final AppCompatTextView title;
    /**
     * An included layout, exposed as its own binding, so its buttons are fields of
     * ButtonListBinding.
     */
    public final ButtonListBinding includedContent;
    protected RecordRssDetailViewModel mViewModel;

    protected FragmentChildRssLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, View divider, NotTouchableLoadingView loadingView, RecyclerRecordsView recordsView,
            AppCompatTextView title, ButtonListBinding includedContent) {

        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.loadingView = loadingView;
        this.recordsView = recordsView;
        this.title = title;
        this.includedContent = includedContent;
    }

    @NonNull
    public static FragmentChildRssLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument entry point that supplies the default binding component and nothing
        // else.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChildRssLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {

        // Always inflates with a null parent and attachToRoot false, so the caller must add
        // getRoot() to a container. Because no parent supplies layout params, layout_ attributes
        // on the top element are not applied at inflation.
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_child_rss_layout, null, false, component);
    }

    public abstract void setViewModel(@Nullable RecordRssDetailViewModel viewModel);

    /**
     * Returns null until a subclass's setViewModel has stored a model.
     */
    public RecordRssDetailViewModel getViewModel() {
        return mViewModel;
    }
}
