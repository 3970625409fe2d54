/*
 * Declares the view fields and the view-model slot for the report-issue screen's layout, and
 * inflates that layout into a binding. The constructor only stores the views a subclass finds in
 * the layout. The subclass also implements setViewModel and writes mViewModel, which getViewModel
 * returns.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel;

/**
 * Abstract: the concrete subclass is the object that inflateInternal returns for this layout.
 */
public abstract class ActivityReportIssueBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView sendButton;

  @NonNull
  public final ButtonView cancelButton;

  @NonNull
  public final AppCompatCheckBox cbOptions1;

  @NonNull
  public final AppCompatCheckBox cbOptions2;

  @NonNull
  public final AppCompatCheckBox cbOptions3;

  @NonNull
  public final AppCompatCheckBox cbOptions4;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextInputEditText inputDetails;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  /**
   * Protected so the subclass's setViewModel can write it. It is null until a view model is set.
   */
  protected ReportIssueViewModel mViewModel;

  protected ActivityReportIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView sendButton, ButtonView cancelButton, AppCompatCheckBox cbOptions1,
      AppCompatCheckBox cbOptions2, AppCompatCheckBox cbOptions3,
      AppCompatCheckBox cbOptions4, AppCompatImageView iconImage,
      AppCompatTextView titleText, TextInputEditText inputDetails,
      NotTouchableLoadingView loadingView, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree) {
    // _localFieldCount is the number of observables the subclass tracks, and the base class sizes
    // its listener slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.cancelButton = cancelButton;
    this.cbOptions1 = cbOptions1;
    this.cbOptions2 = cbOptions2;
    this.cbOptions3 = cbOptions3;
    this.cbOptions4 = cbOptions4;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.inputDetails = inputDetails;
    this.loadingView = loadingView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      Object component) {
    // Passes a null parent and attachToParent false, so the returned root is not attached to
    // anything. The caller must place it, for example with setContentView(binding.getRoot()).
    return (ActivityReportIssueBinding)inflateInternal(inflater, es.velvitro.eleo.R.layout.activity_report_issue, null, false, component);
  }

  public abstract void setViewModel(@Nullable ReportIssueViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before the first call.
     */
    public ReportIssueViewModel getViewModel() {
        return mViewModel;
    }
}
