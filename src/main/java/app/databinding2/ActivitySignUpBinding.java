/*
 * Holds the views of the sign-up layout as fixed fields, plus a view-model slot that a subclass
 * fills in. Callers get an instance through inflate, which inflates the layout and casts the
 * library's binding for it to this type. The model is assigned through the subclass's setViewModel
 * and read back with getViewModel, which returns the stored field as is.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

public abstract class ActivitySignUpBinding extends androidx.databinding.ViewDataBinding {

    public final CheckBoxTermsAndConditions termsCheckbox;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    public final androidx.appcompat.widget.AppCompatTextView textView;
    public final velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView;
    public final velvitro.reader.utils.widgets.ButtonView signUpButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final SpinnerWithTitle countrySpinner;
    /**
     * Holds the model most recently assigned by the subclass and is null until that happens.
     */
    protected velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel mViewModel;

    /**
     * Each view reference is set once here and never changes. localFieldCount tells the base how
     * many observable slots the subclass tracks.
     */
    protected ActivitySignUpBinding(Object component, View view, int localFieldCount, CheckBoxTermsAndConditions termsCheckbox, androidx.core.widget.NestedScrollView scrollView, androidx.fragment.app.FragmentContainerView fragmentContainer, androidx.appcompat.widget.AppCompatTextView textView, velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView, velvitro.reader.utils.widgets.ButtonView signUpButton, androidx.recyclerview.widget.RecyclerView recyclerView, SpinnerWithTitle countrySpinner) {
        super(component, view, localFieldCount);
        this.termsCheckbox = termsCheckbox;
        this.scrollView = scrollView;
        this.fragmentContainer = fragmentContainer;
        this.textView = textView;
        this.loadingView = loadingView;
        this.signUpButton = signUpButton;
        this.recyclerView = recyclerView;
        this.countrySpinner = countrySpinner;
    }

    public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
        // Passes along whatever component is registered as the default with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignUpBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and without attaching, so the caller must add the returned
        // root to a view hierarchy. The cast assumes the binding created for this layout derives
        // from this class.
        return (ActivitySignUpBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.activity_sign_up, null, false, component);
    }

    public abstract void setViewModel(velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel viewModel);

    public velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel getViewModel() {
        // Returns null when no model has been assigned.
        return mViewModel;
    }
}
