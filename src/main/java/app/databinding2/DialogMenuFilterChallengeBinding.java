/*
 * Abstract data-binding holder for a filter dialog layout with two checkboxes and title and
 * subtitle texts. The static inflate method creates it from the dialog_menu_filter_challenge
 * layout using the app-wide default binding component, and a concrete subclass fills the four
 * final view fields through the protected constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public abstract class DialogMenuFilterChallengeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  protected DialogMenuFilterChallengeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox firstCheckBox, CheckBox secondCheckBox,
      AppCompatTextView subtitleText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogMenuFilterChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMenuFilterChallengeBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and attach set to false, so the returned root is
    // detached and the caller must add it to a container itself; the cast relies on this layout
    // producing this binding type.
    return (DialogMenuFilterChallengeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_menu_filter_challenge, null, false, component);
  }
}
