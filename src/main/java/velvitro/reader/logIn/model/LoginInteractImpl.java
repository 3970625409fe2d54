/*
 * Holds the app's login settings and decides whether single sign-on is available.
 * LoginInteractImpl_ViewBinding fills the boolean and string fields from resources, so they keep
 * their defaults until that binding runs. hasSsoLogin first looks at the SSO of the current
 * library, taken from the SessionStore that ServiceLocator returns. It falls back to the resource
 * flags only when there is no library or no SSO.
 */
package velvitro.reader.logIn.model;

import es.velvitro.eleo.R;

import android.content.Context;

import butterknife.BindBool;
import butterknife.BindString;

import playback.PlaybackStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velvitro.reader.logIn.model.models.ClientLibrary;

import app.library.repository.SessionStore;

import locator.ServiceLocator;

import session.SessionHelper;

import analytics.AnalyticsHelper;

import listeners.LoginListener;

public class LoginInteractImpl {

    final private List<ClientLibrary> libraries = new ArrayList<>();
    final private List<Locale> locales = new ArrayList<>();
    private List<Object> extraItems = new ArrayList<>();

    /**
     * Resolved once, when the object is built, through the service locator.
     */
    private final SessionStore libraryService = ServiceLocator.inject(SessionStore.class).getValue();

    @BindBool(R.bool.hasActivationEnabled) boolean hasActivationEnabled;

    @BindBool(R.bool.hasUrlLogin) boolean hasLoginByUrl;

    @BindBool(R.bool.hasOauthLogin) boolean hasOAuthLogin;

    @BindBool(R.bool.hasOauthLoginWithGoogle) boolean hasOauthLoginWithGoogle;

    @BindString(R.string.urlPreviousLogin) String loginUrl;

    @BindString(R.string.oauth_redirect_uri) String redirectUri;

    /**
     * Keeps the empty string until the binding assigns the resource value.
     */
    @BindString(R.string.callback) String callback = "";

    @BindString(R.string.REUSABLE_KEY_GENERIC_ERROR) String strUnexpectedError;

    private final Context context;
    private final SessionHelper sessionHelper;
    private final AnalyticsHelper analyticsHelper;
    private final PlaybackStrategy logHelper;

    public LoginInteractImpl(Context context) {
        this.context = context;
        this.sessionHelper = new SessionHelper();
        this.analyticsHelper = new AnalyticsHelper();
        this.logHelper = new PlaybackStrategy();
    }

    public void onSsoResult(LoginListener listener, boolean checkLogin) {

    }

    public void clearState() {

    }

    /**
     * Examples: a library whose SSO type is "SIR" gives true. An SSO with an empty type gives
     * false even if the OAuth flags are on. With no library, the result is true if any of the
     * three flags is set. hasActivationEnabled is not consulted.
     */
    public boolean hasSsoLogin() {
        final ClientLibrary currentLibrary = libraryService.getCurrentLibrary();
        if (currentLibrary != null && currentLibrary.getSso() != null)
            return currentLibrary.getSso().type != null && !currentLibrary.getSso().type.isEmpty();
        else return hasOAuthLogin || hasLoginByUrl || hasOauthLoginWithGoogle;
    }
}
