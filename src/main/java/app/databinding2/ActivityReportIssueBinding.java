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
 * Abstract binding for activity_report_issue. The subclass fills viewModel through setViewModel
 * and binds expressions against it.
 */
public abstract class ActivityReportIssueBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView sendButton;

  @NonNull
  public final ButtonView cancelButton;

  @NonNull
  public final AppCompatCheckBox optionCheckBox1;

  @NonNull
  public final AppCompatCheckBox optionCheckBox2;

  @NonNull
  public final AppCompatCheckBox optionCheckBox3;

  @NonNull
  public final AppCompatCheckBox optionCheckBox4;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  /**
   * This stays null until setViewModel is called. Expressions that depend on it read null-safe
   * defaults until then.
   */
  protected ReportIssueViewModel mViewModel;

  /**
   * The view arguments are stored in the order given. Callers have to pass them in the declared
   * order, because several share a type and are not checked.
   */
  protected ActivityReportIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView sendButton, ButtonView cancelButton, AppCompatCheckBox optionCheckBox1,
      AppCompatCheckBox optionCheckBox2, AppCompatCheckBox optionCheckBox3,
      AppCompatCheckBox optionCheckBox4, AppCompatImageView iconImage,
      AppCompatTextView titleText, TextInputEditText descriptionInput,
      NotTouchableLoadingView loadingView, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.cancelButton = cancelButton;
    this.optionCheckBox1 = optionCheckBox1;
    this.optionCheckBox2 = optionCheckBox2;
    this.optionCheckBox3 = optionCheckBox3;
    this.optionCheckBox4 = optionCheckBox4;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descriptionInput = descriptionInput;
    this.loadingView = loadingView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, so the binding gets the app-wide DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      Object component) {
    // The view is inflated with no parent and without attaching it. The caller is expected to set
    // it as the content or add it.
    return (ActivityReportIssueBinding)inflateInternal(inflater, es.velvitro.eleo.R.layout.activity_report_issue, null, false, component);
  }

  public abstract void setViewModel(@Nullable ReportIssueViewModel viewModel);

    public ReportIssueViewModel getViewModel() {
        return mViewModel;
    }
}
