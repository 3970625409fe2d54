/*
 * Abstract binding base that exposes the about screen's photo view and keeps an AboutViewModel.
 * Subclasses store the model through setViewModel, and getViewModel returns it, or null before any
 * set.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.about.AboutViewModel;

public abstract class AboutBinding extends ViewDataBinding {
  public final AppCompatImageView aboutPhoto;

  protected AboutViewModel mViewModel;

  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aboutPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutPhoto = aboutPhoto;
  }

  public abstract void setViewModel(AboutViewModel viewModel);

    public AboutViewModel getViewModel() {
        return mViewModel;
    }
}
