/*
 * Holds typed references to a layout's views: a guideline, a content area of four text views, and
 * a bottom container. It declares no variables or binding logic, so a subclass passes in the views
 * it has already found along with its observed-field count.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContentGuidelineBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView descriptionView;

  public final AppCompatTextView footerView;

  public final ConstraintLayout bottomLayout;

  /**
   * Each view is stored exactly as passed in, with no null checks. The references are final and
   * fixed for the life of the binding.
   */
  protected ContentGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ConstraintLayout contentLayout, AppCompatTextView titleView,
      AppCompatTextView subtitleView, AppCompatTextView descriptionView,
      AppCompatTextView footerView, ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.footerView = footerView;
    this.bottomLayout = bottomLayout;
  }
}
