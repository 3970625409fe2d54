/*
 * Copies the login feature flags and strings from the app's Resources into a LoginInteractImpl's
 * fields.
 */
package velvitro.reader.logIn.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

public class LoginInteractImpl_ViewBinding implements Unbinder {
  /**
   * The View form uses only the view's context and delegates to the Context constructor.
   */
  @Deprecated
  public LoginInteractImpl_ViewBinding(LoginInteractImpl target, View source) {
    this(target, source.getContext());
  }

  public LoginInteractImpl_ViewBinding(LoginInteractImpl target, Context context) {
    Resources res = context.getResources();
    target.hasActivationEnabled = res.getBoolean(R.bool.hasActivationEnabled);
    target.hasLoginByUrl = res.getBoolean(R.bool.hasUrlLogin);
    target.hasOAuthLogin = res.getBoolean(R.bool.hasOauthLogin);
    target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
    target.loginUrl = res.getString(R.string.urlPreviousLogin);
    target.callback = res.getString(R.string.callback);
    target.redirectUri = res.getString(R.string.oauth_redirect_uri);
    target.strUnexpectedError = res.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
  }

  /**
   * Nothing is cleared here, since only resource values were assigned.
   */
  public void unbind() {
  }
}
