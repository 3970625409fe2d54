/*
 * Holds references to six views of a text input form: three edit fields, two error-showing input
 * layout views and one Material text input layout. A subclass passes the inflated views to the
 * protected constructor, which stores each in a final public field after the base class receives
 * the binding component, root and observed-field count.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import velvitro.reader.utils.widgets.TextInputLayoutError;

/**
 * Declares only view references and no variables or inflate methods.
 */
public abstract class TextInputFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editConfirmNewPassword;

  @NonNull
  public final AppCompatEditText editNewPassword;

  @NonNull
  public final AppCompatEditText thirdInput;

  @NonNull
  public final TextInputLayoutError firstInputError;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayoutError secondInputError;

  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editConfirmNewPassword, AppCompatEditText editNewPassword, AppCompatEditText thirdInput,
      TextInputLayoutError firstInputError, TextInputLayout firstInputLayout,
      TextInputLayoutError secondInputError) {
    // The local field count goes straight to the base class, which sizes its observer slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.editConfirmNewPassword = editConfirmNewPassword;
    this.editNewPassword = editNewPassword;
    this.thirdInput = thirdInput;
    this.firstInputError = firstInputError;
    this.firstInputLayout = firstInputLayout;
    this.secondInputError = secondInputError;
  }
}
