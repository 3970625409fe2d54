/*
 * Abstract holder for the change password screen. It keeps a header, an input form and a footer as
 * nested bindings for included layouts, along with two buttons, a progress bar and a scroll view,
 * each stored by the protected constructor. There is no view model variable. inflate passes the
 * layout id, the parent and the attach flag to ViewDataBinding.inflateInternal. With attachToRoot
 * true the root is added to the given parent; with false, the parent only supplies layout
 * parameters.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.ButtonView;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
    public final ToolbarAppBarBinding headerBlock;

    public final ButtonView  positiveButton;

    public final ButtonView  negativeButton;

    public final TextInputFormBinding infoBlock;

    /**
     * The footer is the linear_layout include, bound by LinearLayoutBinding.
     */
    public final LinearLayoutBinding footerBlock;

    public final ProgressBar  loadingView;

    public final NestedScrollView scrollView;

    protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ToolbarAppBarBinding headerBlock,  ButtonView  positiveButton, ButtonView  negativeButton,
                                            TextInputFormBinding infoBlock, LinearLayoutBinding footerBlock, ProgressBar  loadingView,
                                            NestedScrollView scrollView) {
        // The local field count goes to ViewDataBinding unchanged and sizes its table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBlock = headerBlock;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.infoBlock = infoBlock;
        this.footerBlock = footerBlock;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
    }

    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
    }
}
