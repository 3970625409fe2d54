/*
 * Declares typed references to the introduction activity layout's views and a bindable view model
 * slot. A concrete subclass supplies the binding logic by implementing setViewModel. The static
 * inflate path builds the whole layout from one resource using the default binding component. It
 * then casts the result to this type, so that resource must compile to a data-binding layout of
 * this class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel;

public abstract class ActivityIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textLabel;

  /**
   * Null by default. Written by the subclass's setViewModel and returned unchanged by
   * getViewModel.
   */
  @Bindable
  protected IntroductionViewModel mViewModel;

  protected ActivityIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ConstraintLayout constraintLayout, AppCompatTextView textView,
      AppCompatImageView iconView, AppCompatButton button, ProgressBar progressBar,
      AppCompatTextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.iconView = iconView;
    this.button = button;
    this.progressBar = progressBar;
    this.textLabel = textLabel;
  }

  public abstract void setViewModel(@Nullable IntroductionViewModel viewModel);

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component-taking variant with the app-wide default component. Callers that
    // need no custom binding adapters use this one.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntroductionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // Passes a null parent with attachToRoot false. The returned root view therefore has no parent
    // and no parent-supplied layout parameters.
    return (ActivityIntroductionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_introduction_layout, null, false, _bindingComponent);
  }

    public IntroductionViewModel getViewModel() {
        return mViewModel;
    }
}
