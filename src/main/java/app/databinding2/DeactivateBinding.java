/*
 * Exposes the views of the fragment_deactivate layout together with the DeactivateViewModel they
 * are bound to: a message text, a loading view, a RecyclerView and two separators. Callers inflate
 * it with the one-argument inflate and then hand a model to setViewModel, which a concrete
 * subclass implements.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.welretor.viewmodel.DeactivateViewModel;

public abstract class DeactivateBinding extends ViewDataBinding {
    public final AppCompatTextView messageText;
    public final NotTouchableLoadingView loadingView;
    public final RecyclerView recyclerView;
    public final View separatorBottom;
    public final View separatorTop;

    protected DeactivateViewModel mViewModel;

    /**
     * Parameters come in a different order from the field declarations, with loadingView first and
     * messageText third. Callers must therefore follow the parameter list, not the field list.
     */
    protected DeactivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NotTouchableLoadingView loadingView, RecyclerView recyclerView,
        AppCompatTextView messageText, View separatorBottom, View separatorTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.separatorBottom = separatorBottom;
        this.separatorTop = separatorTop;
    }

    public abstract void setViewModel(DeactivateViewModel viewModel);

    public static DeactivateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeactivateBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflated with no parent and attachToRoot false, so the root's layout_ attributes are not
        // resolved here; the caller adds the returned root view to a container.
        return ViewDataBinding.<DeactivateBinding>inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_deactivate, null, false, component);
    }

    public DeactivateViewModel getViewModel() {
        return mViewModel;
    }
}
