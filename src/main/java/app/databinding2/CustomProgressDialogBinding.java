package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel;

/**
 * Base binding for the custom progress dialog layout. Subclasses apply the view model to
 * progressBar and messageText.
 */
public abstract class CustomProgressDialogBinding extends ViewDataBinding {

    protected CustomProgressViewModel mViewModel;

    public final ProgressBar progressBar;

    public final AppCompatTextView messageText;

    protected CustomProgressDialogBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ProgressBar progressBar,
        AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    /**
     * Inflates a view that is bound to {@code viewModel}
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The new binding.
     */
    public static CustomProgressDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view that is bound to {@code viewModel}
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param component The data binding component.
     * @return The new binding.
     */
    @Deprecated
    public static CustomProgressDialogBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent and not attached. The caller must add the root view itself, for
        // example to a dialog.
        return (CustomProgressDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_custom_progress_dialog, null, false, component);
    }

    /**
     * Sets the view model to bind.
     *
     * @param viewModel The data model for the screen.
     */
    public abstract void setViewModel(CustomProgressViewModel viewModel);

    public CustomProgressViewModel getViewModel() {
        return mViewModel;
    }
}
