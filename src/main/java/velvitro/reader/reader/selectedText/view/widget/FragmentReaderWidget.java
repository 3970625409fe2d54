/*
 * Base fragment for a reader side panel that shows HTML in a WebView. showLoading hides the
 * WebView behind a progress bar. showTranslationResult or showTranslationDelayed then, 100 ms
 * later, loads the result wrapped in theme or default styling, or shows an offline or no-results
 * message when the result is empty. Subclasses supply getBaseUrl and getTranslateUrl, and the
 * go-to button opens the translate URL plus the current word in a Custom Tab. A language picker
 * built from the languages stored by updateTranslation sends the chosen code and the word to the
 * listener.
 */
package velvitro.reader.reader.selectedText.view.widget;

import androidx.core.content.ContextCompat;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.photodialog.AlertDialogBuilder;
import app.reader.dictionary.SelectedTextPresenter;

import es.velvitro.eleo.R;

import features.FeatureFlags;

import theme.ReadingTheme;

import host.ReaderHost;

import app.network.CookieHelper;

import androidx.browser.customtabs.CustomTabsIntent;

import theme.ReaderTheme;

import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;


import app.reader.storage.AppUtils;
import utils.RankingNavigationDirections;

/**
 * Default fragment widget with a web view inside
 * displaying external web content
 */
public class FragmentReaderWidget extends Fragment {

    @BindView(R.id.id_widget_webview_dictionary)
    WebView mWebview;

    @BindView(R.id.webProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.id_widget_textview_goto)
    AppCompatButton btGoTo;

    @BindView(R.id.textView2)
    TextView mTitle;

    @BindView(R.id.selector_language_widget)
    View translateLabel;

    @BindView(R.id.dest_language)
    TextView destLanguage;

    @BindView(R.id.origin_language)
    TextView originLanguage;

    @BindView(R.id.imageView2)
    AppCompatImageView ibArrow;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    private ReaderHost callback;


    @BindView(R.id.imgClose)
    AppCompatImageView imgClose;

    private SelectedTextPresenter listener;

    /**
     * Null until updateTranslation stores a response's list; the picker opens only when this holds
     * at least one entry.
     */
    private TranslationResponse.TranslationLanguage[] languages;
    /**
     * Holds whatever string setDestLanguage was given; that same string is displayed and also
     * compared with language codes in the picker.
     */
    private String selectedLanguage;
    /**
     * The feature flag that decides whether the close button is shown.
     */
    private  Lazy<FeatureFlags> settings = KoinJavaComponent.inject(FeatureFlags.class);

    AlertDialogBuilder translator;

    /**
     * Keeps its value between picker openings: if no language matches the selected one, the last
     * matched index (initially 0) is preselected.
     */
    int selectedIndex = 0;
    /**
     * Static, so every instance of this fragment and its subclasses shares one current word. It is
     * read by goTo and by language selection.
     */
    static String word = "";
    /**
     * Null until applyReaderSettings; while null, content is wrapped with the default style
     * instead of theme colours.
     */
    private ReaderTheme theme;

    public FragmentReaderWidget() {

    }

    // Overridden by each widget page
    public String getBaseUrl() {
        // throw null raises a NullPointerException, so calling this on the base class fails and
        // every page must override it.
        throw null;
    }

    // Overridden by each widget page
    public String getTranslateUrl() {
        throw null;
    }

    /**
     * Skipped while no theme is set or views are unbound. Because it runs from both onCreateView
     * and applyReaderSettings, a theme set before the view exists is applied once the view is
     * created. Each colour is a string parsed by Color.parseColor.
     */
    private void applyTheme(Context context) {

        if (theme != null && clMain != null) {
            imgClose.setColorFilter(Color.parseColor(theme.getIconColor(requireContext())), PorterDuff.Mode.SRC_IN);
            clMain.setBackground(theme.getWidgetBackground(context));
            mWebview.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(context)));
            clMain.setElevation(10f);
            mTitle.setTextColor(Color.parseColor(theme.getTitleColor(context)));
            originLanguage.setTextColor(Color.parseColor(theme.getLanguageTextColor(context)));
            destLanguage.setTextColor(Color.parseColor(theme.getLanguageTextColor(context)));
            ibArrow.setColorFilter(Color.parseColor(theme.getIconColor(context)), PorterDuff.Mode.SRC_IN);
            btGoTo.setTextColor(Color.parseColor(theme.getButtonTextColor(context)));
        }
    }

    private void setupCloseButton() {
        // The close button shows only when the feature flag is enabled, and its tint follows the
        // theme when one is known.
        imgClose.setVisibility(settings.getValue().isEnabled() ? View.VISIBLE : View.GONE);
        if (theme != null) {
            imgClose.setColorFilter(Color.parseColor(theme.getIconColor(requireContext())), PorterDuff.Mode.SRC_IN);
        }
        imgClose.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        // callback is set in onAttach, so clicks before attachment do nothing.
        if (callback != null) {
            callback.hideOptionsIfActive();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mainView = inflater.inflate(R.layout.fragment_reader_widget_selected_word_translate,
                container, false);
        ButterKnife.bind(this, mainView);
        translator = new AlertDialogBuilder(getContext());
        // Keeps this fragment instance across configuration changes, so fields such as theme and
        // languages survive.
        setRetainInstance(true);
        applyTheme(mainView.getContext());
        return mainView;
    }

    /**
     * Swaps the spinner for the WebView and renders result as HTML. An empty or null result shows
     * the offline message when there is no connection, otherwise the no-results message.
     */
    private void showTranslation(String result) {
        mWebview.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        if (result != null && !result.isEmpty()) {
            if (theme != null) {
                // Using the subclass base URL lets relative links and resources in the result
                // resolve against that site.
                mWebview.loadDataWithBaseURL(getBaseUrl(), AppUtils.wrapHtmlWithTheme(result, theme, getContext()), "text/html;", "UTF-8", "");
            } else {
                // Without a theme, one inline background declaration is stripped from the HTML
                // before the default style is applied.
                mWebview.loadDataWithBaseURL(getBaseUrl(), AppUtils.wrapHtmlWithStyle(result.replace("background:#EBEBEB;", ""), requireContext()), "text/html;", "UTF-8", "");
            }
        } else {
            if (!CookieHelper.hasInternetConnection()) {
                showNoConnection();
            } else {
                showNoResults();
            }
        }
    }

    @OnClick(R.id.id_widget_textview_goto)
    public void goTo(View view) {

        CustomTabsIntent.Builder intent = new CustomTabsIntent.Builder();
        intent.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.app_color));
        intent.setSecondaryToolbarColor(ContextCompat.getColor(requireContext(), R.color.color_04));
        intent.setCloseButtonIcon(RankingNavigationDirections.getDrawableIcon(requireContext(), R.drawable.i_arrow_back_header_24));
        CustomTabsIntent customTabsIntent = intent.build();
        // The URL is plain concatenation: a translate URL ending "?q=" and the word "casa" give
        // "...?q=casa".
        customTabsIntent.launchUrl(requireContext(), Uri.parse(getTranslateUrl() + word));
    }

    public void setTranslateLabelVisible(boolean visible) {
        translateLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.selector_language_widget)
    void showLanguageSupported(View view) {
        // Nothing to choose from until updateTranslation has stored a non-empty list.
        if (languages == null || languages.length <= 0) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon((android.graphics.drawable.Drawable) null);
        builder.setTitle((CharSequence) null);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item_row);
        // Lists each language name and records the index whose code matches selectedLanguage
        // ignoring case; with codes [en, es, fr] and selectedLanguage "ES", selectedIndex becomes
        // 1.
        for (int i = 0; i < languages.length; i++) {
            arrayAdapter.add(languages[i].getName());
            if (languages[i].getLanguage().equalsIgnoreCase(selectedLanguage)) {
                selectedIndex = i;
                arrayAdapter.getView(i, null, null)
                        .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_09));
            }
        }
        // The initially checked item is the matched language index.
        builder.setSingleChoiceItems(arrayAdapter, selectedIndex, (dialogInterface, i) -> onLanguageSelected(dialogInterface, i));
        Dialog dialog = builder.create();
        dialog.show();
        // Sizes the dialog to three quarters of the screen: a 1080×2400 screen gives an 810×1800
        // window.
        dialog.getWindow().setLayout((int) (AppUtils.getScreenWidth(getContext()) *0.75), (int)(AppUtils.getScreenHeight(getContext())* 0.75));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are already bound by onCreateView, so the close button can be configured here.
        setupCloseButton();
        super.onViewCreated(view, savedInstanceState);
    }


    public void showTranslationDelayed(String result) {
        // Posting through the WebView runs showTranslation on the UI thread after 100 ms, so this
        // can be called from background callbacks.
        mWebview.postDelayed(() -> showTranslation(result), 100);
    }

    public void showTranslationResult(String newWord, String result) {

        // The shared word is updated first, so goTo and language selection use the new word even
        // before the delayed render runs.
        word = newWord;
        showTranslationDelayed(result);
    }

    public void showNoConnection() {
        if (theme != null) {
            mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithTheme(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY), theme, getContext()), "text/html", "UTF-8", "");
        } else {
            mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithStyle(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY), getContext()), "text/html", "UTF-8", "");
        }
    }

    public void showNoResults() {
        if (theme != null) {
            mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithTheme(getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND), theme, getContext()),
                    "text/html", "UTF-8", "");
        } else {
            mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithStyle(getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND), getContext()), "text/html", "UTF-8", "");
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must implement ReaderHost, or this cast throws ClassCastException on
        // attach.
        callback = (ReaderHost) context;
        super.onAttach(context);
    }


    public void setButtonText(String text) {
        btGoTo.setText(text);
    }


    private void setDestLanguage(String newDestLanguage) {
        selectedLanguage = newDestLanguage;
        destLanguage.setText(selectedLanguage);
    }

    private void setOriginLanguage(String originLanguageString){
        originLanguage.setText(originLanguageString);
    }

    public void setDestLanguageAsync(String newDestLanguage) {
        // Posting to the view lets callers on other threads update the label; the same holds for
        // the origin label below.
        destLanguage.post(() -> setDestLanguage(newDestLanguage));
    }

    public void setOriginLanguageAsync(String originLanguageString){
        originLanguage.post(() -> setOriginLanguage(originLanguageString));
    }

    /**
     * The pager adapter calls this before the fragment has views; applyTheme then does nothing and
     * onCreateView applies the stored theme later.
     */
    public void applyReaderSettings(ReadingTheme settings) {
        theme = settings.getReaderTheme();
        applyTheme(getContext());
    }

    public void setListener(SelectedTextPresenter newListener) {
        listener = newListener;
    }

    /**
     * Closes the picker and asks the presenter to translate the current word into the chosen
     * language code; setListener must have been called first.
     */
    private void onLanguageSelected(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        listener.sendQuietly(languages[which].getLanguage(), word);
    }

    public void setTitleText(String titleText) {
        mTitle.setText(titleText);
    }

    public void updateTranslation(TranslationResponse translation) {
        // The stored word and languages are replaced only when there is no word yet or the
        // response is for a different word ignoring case. For example, if the word is "Casa" and
        // the response word is "casa", the existing language list is kept.
        if (word.isEmpty() || !word.equalsIgnoreCase(translation.getWord())) {
            word = translation.getWord();
            languages = translation.getLanguages();
        }
    }


    /**
     * Null checks allow this to run before views are bound. The WebView is cleared through a post,
     * so the previous result is not visible when it reappears.
     */
    public void showLoading() {
        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            mWebview.post(() -> loadEmptyPage());
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void loadEmptyPage() {
        mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithTheme("", theme, getContext()), "text/html;", "UTF-8", "");
    }

}
