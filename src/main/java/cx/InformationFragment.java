/*
 * Shows one web page at a time in a WebView built in code, choosing the page through the open
 * methods a host calls. Each open method stores the address in pageUrl and calls showPage, which
 * loads it only once the view exists. onViewCreated and setReady call showPage again, so a page
 * chosen before the view existed still loads. Terms and privacy fall back to the app's own
 * addresses when the session's configuration is missing or leaves them empty.
 */
package cx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.koin.java.KoinJavaComponent;

import app.library.repository.SessionStore;
import config.AppConfiguration;
import es.velvitro.eleo.R;
import password.ForgotPasswordIntent;
import velvitro.reader.base.view.BaseFragment;

/**
 * The information screen's page: the library's terms, privacy policy and sign-up page (from its
 * configuration, or the app's own addresses when the library names none), the accessibility
 * statement and the account activation page, each shown in a web view. Password recovery opens the
 * app's own recovery screen instead.
 */
public class InformationFragment extends BaseFragment {
    /**
     * Exists only between onCreateView and onDestroyView; showPage checks it for null.
     */
    private WebView webView;
    /**
     * The last address chosen; it stays null until an open method runs, and showPage does nothing
     * until then.
     */
    private String pageUrl;
    private boolean ready;

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        // A plain WebViewClient keeps links that are followed inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads a page chosen before the view existed, such as openTerms called right after
        // newInstance.
        showPage();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a later open or setReady call skips loading into a view that is gone.
        webView = null;
        super.onDestroyView();
    }

    public void openTerms() {
        AppConfiguration configuration = getConfiguration();
        open(configuration != null && !configuration.getTermsUrl().isEmpty()
                ? configuration.getTermsUrl() : getString(R.string.termsUrl));
    }

    public void openPrivacy() {
        AppConfiguration configuration = getConfiguration();
        open(configuration != null && !configuration.getPrivacyUrl().isEmpty()
                ? configuration.getPrivacyUrl() : getString(R.string.privacyUrl));
    }

    public void openAccessibility() {
        open(getString(R.string.accessibilityURL));
    }

    public void openRegister() {
        AppConfiguration configuration = getConfiguration();
        // Unlike terms and privacy, sign-up has no fallback; with no sign-up address the page
        // already shown stays.
        if (configuration != null && !configuration.getSignUpUrl().isEmpty()) {
            open(configuration.getSignUpUrl());
        }
    }

    public void openCreateAdobeAccount() {
        open(getString(R.string.LIBRARY_ACTIVATION_URL));
    }

    public void openForgotPassword() {
        new ForgotPasswordIntent(requireContext()).start();
    }

    /**
     * The host's content is ready: the chosen page is (re)loaded if the view is there.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        if (ready) {
            showPage();
        }
    }

    private void open(String url) {
        pageUrl = url;
        showPage();
    }

    private void showPage() {
        // The first branch loads when the address differs from what is shown. The second reloads
        // the same page only when ready is set. Example: calling openTerms twice with the view
        // present loads the page once, then reloads it if ready is true; if ready is false, the
        // second call does nothing.
        if (webView != null && pageUrl != null && !pageUrl.equals(webView.getUrl())) {
            webView.loadUrl(pageUrl);
        } else if (webView != null && ready && pageUrl != null) {
            webView.reload();
        }
    }

    private AppConfiguration getConfiguration() {
        // The store is looked up on every call, so each open reads the configuration of the
        // current session.
        SessionStore sessionStore = (SessionStore) KoinJavaComponent.inject(SessionStore.class).getValue();
        return sessionStore.getAppConfiguration();
    }
}
