/*
 * A WebView that hosts a Readium JavaScript reader and drives it from Java by filling script
 * templates and running them through evaluateJavascript. Most public methods format a template and
 * post the call to the view's message queue. Some pass a ValueCallback, which receives the
 * script's JSON-encoded return value, such as a stored highlight. Shared fields link the calls:
 * the last ReadingTheme lets setReadingTheme send only the settings that changed, and
 * forceRefreshPage, set by navigation and search, makes restoreHighlights remove each highlight
 * before adding it again. The view also keeps a bitmap snapshot of the page, repainted on every
 * onDraw, and passes touches through an injected GestureDetector.
 */
package velvitro.reader.reader.readium.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import highlight.Highlight;

import bridge.ReadiumJsBridge;

import es.velvitro.eleo.R;

import highlight.HighlightColor;

import java.util.List;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

import app.reader.presenter.EpubReaderPresenter;

import theme.ReadingTheme;

import app.reader.storage.AppUtils;

import webclient.ReaderChromeClient;

import styles.StyleValues;

public class ReadiumWebView extends LollipopFixedWebView {

    /**
     * Wraps a script body in a function that runs at once, so the bodies below may use return;
     * evaluateJavascript hands that value to the callback as JSON, e.g. a quoted string.
     */
    final String javascriptWrapper = "javascript:(function(){ %s  })()";
    /**
     * The declarations are spliced into a single-quoted JS string parsed by JSON.parse, so they
     * must be valid JSON with no unescaped single quote; the rule applies them to the listed text
     * elements.
     */
    final String setBookStylesScript = "ReadiumSDK.reader.setBookStyles(JSON.parse('[{\"selection\": \"p, span, h1, h2, h3, h4, h5, h6, li, blockquote, td, pre\", \"declarations\": %s}]'));  ";
    /**
     * JS subtraction turns the quoted margin into a number, so a frame 800 wide with margin "40"
     * gives columnMaxWidth 760.
     */
    final String columnWidthScript = "var ancho = document.getElementById('epub-reader-frame').clientWidth; ReadiumSDK.reader.updateSettings({ columnMaxWidth: ancho - \"%s\" })";
    final String fontSizeScript = "ReadiumSDK.reader.updateSettings({ fontSize : \"%s\" })";
    final String syntheticSpreadScript = "ReadiumSDK.reader.updateSettings({ syntheticSpread : \"%s\" })";
    final String mediaOverlaysRateScript = "ReadiumSDK.reader.updateSettings({ mediaOverlaysRate : \"%s\" })";
    final String backgroundScript = "window.document.getElementById(\"app-container\").style.background = \"%s\"";
    /**
     * Reads the selection inside the epubContentIframe document, not the outer page, and returns
     * it as plain text.
     */
    final String selectedTextScript = "return window.document.getElementById(\"epubContentIframe\").contentWindow.document.getSelection().toString()";
    final String currentSelectionCfiScript = "return ReadiumSDK.reader.plugins.highlights.getCurrentSelectionCfi()";
    /**
     * Placeholders are cfi, text, id and colour name, then the id again, so the script returns the
     * highlight it has just added.
     */
    final String addHighlightScript = "ReadiumSDK.reader.plugins.highlights.addHighlight(\"%s\", \"%s\", \"%s\" , \"%s\"); return ReadiumSDK.reader.plugins.highlights.getHighlight(\"%s\") ";
    /**
     * The id is made in JS from Math.random, not chosen in Java; the returned highlight is how the
     * caller learns that id.
     */
    final String addSelectionHighlightScript = "var id = Math.ceil ( Math.random() * 1000000 ); ReadiumSDK.reader.plugins.highlights.addSelectionHighlight((id),\"%s\"); console.log(id);  return ReadiumSDK.reader.plugins.highlights.getHighlight(id)";
    final String updateAnnotationScript = "ReadiumSDK.reader.plugins.highlights.updateAnnotation(\"%s\",\"%s\") ;  return ReadiumSDK.reader.plugins.highlights.getHighlight(\"%s\")";
    /**
     * Fetches the annotation before removing it, so the callback still receives it; both
     * placeholders take the same id.
     */
    final String removeAnnotationScript = "var annotation = ReadiumSDK.reader.plugins.highlights.getHighlight(\"%s\");  ReadiumSDK.reader.plugins.highlights.removeHighlight(\"%s\"); return annotation;";
    final String openSpineItemIdScript = "ReadiumSDK.reader.openSpineItemElementId(\"%s\" , \"%s\" , \"\")";
    final String openSpineItemCfiScript = "ReadiumSDK.reader.openSpineItemElementCfi(\"%s\", \"%s\");";
    final String openContentUrlScript = "ReadiumSDK.reader.openContentUrl(\"%s\");";
    String redrawAnnotationsScript = "ReadiumSDK.reader.plugins.highlights.redrawAnnotations();";
    final String openPageIndexScript = "ReadiumSDK.reader.openPageIndex(\"%s\" )";
    final String openSpineItemPageScript = "ReadiumSDK.reader.openSpineItemPage(\"%s\",\"%s\",\"\")";
    String openPageByPercentScript = "openPageByPercent(%s)";
    /**
     * %b prints true or false inside quotes, so smooth=true yields scrollToNextPage("true") and
     * the JS receives a string, not a boolean.
     */
    final String scrollNextPageScript = "scrollToNextPage(\"%b\")";
    final String notifyReaderElementsScript = "notifyReaderElements()";
    final String scrollPrevPageScript = "scrollToPrevPage(\"%b\")";
    final String searchVisibleElementsScript = "searchAllVisiblesElements(%s)";
    /**
     * Only these three highlight types are removed.
     */
    final String removeAllHighlightsScript = "ReadiumSDK.reader.plugins.highlights.removeHighlightsByType(\"highlight-yellow\") ; ReadiumSDK.reader.plugins.highlights.removeHighlightsByType(\"highlight-green\") ; ReadiumSDK.reader.plugins.highlights.removeHighlightsByType(\"highlight-blue\")";
    final String playMediaOverlayScript = "ReadiumSDK.reader.playMediaOverlay();";
    final String toggleMediaOverlayScript = "ReadiumSDK.reader.toggleMediaOverlay()";
    final String previousMediaOverlayScript = "ReadiumSDK.reader.previousMediaOverlay()";
    /**
     * Removing every listener first keeps a single click handler however often this runs; the
     * handler calls the "Android" bridge that setPresenter installs.
     */
    final String annotationListenerScript = "ReadiumSDK.reader.plugins.highlights.removeAllListeners(); ReadiumSDK.reader.plugins.highlights.on(\"annotationClicked\", function(e,t,n,r) { console.debug(\"ANNOTATION CLICK EXAMPLECO\");Android.eventOnclickSelectionHighlight(r, n);});";
    final String nextMediaOverlayScript = "ReadiumSDK.reader.nextMediaOverlay()";
    final String escapeMediaOverlayScript = "ReadiumSDK.reader.escapeMediaOverlay()";
    final String ttsEndedMediaOverlayScript = "ReadiumSDK.reader.ttsEndedMediaOverlay()";
    final String pauseMediaOverlayScript = "ReadiumSDK.reader.pauseMediaOverlay();";
    final String enableScrollSelectionScript = "enableScrollSelectionCSS()";
    final String disableScrollSelectionScript = "disableScrollSelectionCSS()";
    final String handleInternalLinkScript = "handleInternalLink()";
    final String findTextScript = "findTextInDocument(\"%s\",\"%s\",\"%s\",\"%s\")";
    private EpubReaderPresenter presenter;
    private GestureDetector gestureDetector;
    /**
     * Read and set only in startOrToggleMediaOverlay, where it chooses between play and toggle.
     */
    private boolean mediaOverlayPlaying = false;
    /**
     * Last theme sent to the page; setReadingTheme compares against it and overwrites it.
     */
    private ReadingTheme readingTheme;
    /**
     * Canvas over pageBitmap; while it is non-null, onDraw paints every frame into the snapshot as
     * well.
     */
    private Canvas pageCanvas;
    /**
     * Starts true; navigation and search set it again, and restoreHighlights reads it and then
     * clears it.
     */
    private boolean forceRefreshPage = true;
    private Bitmap pageBitmap;
    private boolean pendingScroll;
    private Bitmap cachedBitmap;

    public ReadiumWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Settings are applied in the constructor, so they are in place before any page loads.
        configureWebSettings();
    }

    private void resetCachedBitmap(boolean pendingScroll) {
        this.pendingScroll = pendingScroll;
        if (cachedBitmap != null && cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
    }

    // The first call starts playback, later calls toggle it.
    private void startOrToggleMediaOverlay() {
        if (!mediaOverlayPlaying) {
            mediaOverlayPlaying = true;
            post(this::playMediaOverlay);
        } else {
            post(this::runToggleMediaOverlay);
        }
    }

    private void configureWebSettings() {
        WebSettings epubWebViewSettings = getSettings();
        epubWebViewSettings.setJavaScriptEnabled(true);
        epubWebViewSettings.setUserAgentString(AppUtils.getUserAgent());
        epubWebViewSettings.setAllowFileAccess(true);
        epubWebViewSettings.setDomStorageEnabled(false);
        epubWebViewSettings.setGeolocationEnabled(true);
        // The page (an asset) reads the book from its file: URLs; other sites stay out of its reach.
        epubWebViewSettings.setAllowFileAccessFromFileURLs(true);
        epubWebViewSettings.setMediaPlaybackRequiresUserGesture(false);
        epubWebViewSettings.setLoadWithOverviewMode(true);
        epubWebViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setDrawingCacheEnabled(true);
        epubWebViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Runs on every layout pass; the first pass with a non-zero size is when
        // getCurrentPageBitmap can allocate the snapshot.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            refreshPageBitmap();
        });
    }

    /**
     * The removal result is ignored; the highlight is added again from its stored cfi, text, id
     * and colour name.
     */
    private void restoreHighlight(Highlight highlight, String scriptResult) {
        createHighlight(highlight.getLocationCfi(), highlight.getSelectedText(), highlight.getId(), HighlightColor.fromName(highlight.getColor()));
    }

    private void disableScrollSelection() {
        evaluateJavascript(
            String.format(javascriptWrapper, disableScrollSelectionScript),
            new DisableScrollSelectionCallback(this));
    }

    private void runScript(String script) {
        evaluateJavascript(String.format(javascriptWrapper, script), null);
    }

    private void notifyReaderElements() {
        evaluateJavascript(
            String.format(javascriptWrapper, this.notifyReaderElementsScript),
            s -> {});
    }

    /**
     * Both strings must be non-null; if either is empty no navigation happens, so
     * applyReadingTheme(theme, "", "") only restyles.
     */
    private void openCfiIfValid(String idref, String cfi, String scriptResult) {
        if (!idref.isEmpty() && !cfi.isEmpty()) {
            openSpineItemCfi(idref, cfi);
        }
    }

    private void runScriptThenOpenCfi(String script, String idref, String cfi) {
        // Navigation runs in the completion callback, so the CFI is opened only after the style
        // script has finished.
        evaluateJavascript("javascript:(function(){" + script + "})()", s -> openCfiIfValid(idref, cfi, s));
    }

    /**
     * Drops pageBitmap and rebuilds it through getCurrentPageBitmap, which allocates only once the
     * view has a non-zero size; until then pageBitmap stays null.
     */
    private void refreshPageBitmap() {
        if (pageBitmap == null ||
            (pageBitmap.getWidth() != getWidth() && pageBitmap.getHeight() != getHeight())
        ) {
            if (pageBitmap != null && pageBitmap.isRecycled()) {
                pageBitmap.recycle();
            }
            pageBitmap = null;
            getCurrentPageBitmap();
        }
    }

    private void nextMediaOverlay() {
        evaluateJavascript(
            String.format(javascriptWrapper, nextMediaOverlayScript),
            null);
    }

    /**
     * %s on a double uses its toString, so 1.5 becomes mediaOverlaysRate : "1.5".
     */
    private void setMediaOverlayRate(double rate) {
        String formatScript = String.format(mediaOverlaysRateScript, rate);
        evaluateJavascript(
            String.format(javascriptWrapper, formatScript),
            new RateChangeCallback(this, rate));
    }

    private void evaluateOpenContentUrl(String script) {
        evaluateJavascript(String.format(javascriptWrapper, script), null);
    }

    private void evaluateOpenSpineItemPage(String script) {
        evaluateJavascript(String.format(javascriptWrapper, script), null);
    }

    private void evaluateOpenSpineItemCfi(String script) {
        evaluateJavascript(String.format(javascriptWrapper, script), null);
    }

    private void registerAnnotationListener() {
        evaluateJavascript(
            String.format(javascriptWrapper, annotationListenerScript),
            null);
    }

    private void previousMediaOverlay() {
        evaluateJavascript(
            String.format(javascriptWrapper, previousMediaOverlayScript),
            null);
    }

    /**
     * Runs only after the removal script has completed, so the highlights restored here are not
     * removed by it.
     */
    private void restoreHighlightsAfterClear(List list, String scriptResult) {
        restoreHighlights(list);
    }

    private void clearHighlightsAndRestore(List list) {
        evaluateJavascript(
            String.format(javascriptWrapper, removeAllHighlightsScript),
            s -> restoreHighlightsAfterClear(list, s));
    }

    private void evaluateWithCallback(String script, ValueCallback valueCallback) {
        evaluateJavascript(String.format(javascriptWrapper, script), valueCallback);
    }

    private void runScrollNext(String script) {
        evaluateJavascript(String.format(javascriptWrapper, script), s -> {});
    }

    private void runScrollPrev(String script) {
        evaluateJavascript(String.format(javascriptWrapper, script), s -> {});
    }

    private void runAddHighlight(String script) {
        evaluateJavascript(String.format(javascriptWrapper, script), s -> {});
    }

    private void runBuilderScript(StringBuilder stringBuilder) {
        evaluateJavascript("javascript:(function(){" + stringBuilder + "})()", null);
    }


    private void pauseMediaOverlay() {
        evaluateJavascript(
            String.format(javascriptWrapper, pauseMediaOverlayScript),
            null);
    }

    private void playMediaOverlay() {
        evaluateJavascript(String.format(javascriptWrapper, playMediaOverlayScript), null);
    }

    private void runToggleMediaOverlay() {
        evaluateJavascript(
            String.format(javascriptWrapper, toggleMediaOverlayScript),
            null);
    }

    private void runUpdateAnnotation(String script, ValueCallback valueCallback) {
        evaluateJavascript(String.format(javascriptWrapper, script), valueCallback);
    }

    /**
     * The callback receives the annotation as it was just before removal.
     */
    public void removeHighlightWithResult(String id, ValueCallback<String> callback) {
        String script = String.format(removeAnnotationScript, id, id);
        post(() -> evaluateWithCallback(script, callback));
    }

    public void resetBitmapCache() {
        resetCachedBitmap(true);
    }

    /**
     * Stores the delayed flag in pendingScroll; e.g. smooth=false posts scrollToNextPage("false").
     */
    public void scrollNextPage(boolean delayed, boolean smooth) {
        pendingScroll = delayed;
        String script = String.format(scrollNextPageScript, smooth);
        post(() -> runScrollNext(script));
    }

    /**
     * Unlike most public methods this is not posted, so it must be called on the UI thread.
     */
    public void addSelectionHighlight(HighlightColor highlightColor, ValueCallback<String> callback) {
        String formatScript = String.format(addSelectionHighlightScript, highlightColor.getName());
        String script = String.format(javascriptWrapper, formatScript);
        evaluateJavascript(script, callback);
    }

    public void scrollPrevPage(boolean delayed, boolean smooth) {
        pendingScroll = delayed;
        String script = String.format(scrollPrevPageScript, smooth);
        post(() -> runScrollPrev(script));
    }

    /**
     * When forceRefreshPage is set, each highlight is first removed by id and then added again in
     * the removal callback, so a page that already drew it does not draw it twice. Otherwise it is
     * added directly. The flag is cleared after the loop, so a second call adds directly.
     */
    public void restoreHighlights(List<Highlight> list) {
        for (Highlight highlight : list) {
            if (forceRefreshPage) {
                removeHighlightWithResult(
                    String.valueOf(highlight.getId()),
                    s -> restoreHighlight(highlight, s));
            } else {
                createHighlight(highlight.getLocationCfi(), highlight.getSelectedText(), highlight.getId(), HighlightColor.fromName(highlight.getColor()));
            }
        }
        forceRefreshPage = false;
    }

    public void createHighlight(String cfi, String text, String id, HighlightColor highlightColor) {
        StringBuilder sb = new StringBuilder();
        sb.append("setCreateHighlight: ");
        sb.append(cfi);
        sb.append(" ; ");
        sb.append(text);
        sb.append(" ; ");
        sb.append(id);
        sb.append(" ; ");
        sb.append(highlightColor.getName());
        // Only the text passes through StyleValues.fromString; cfi, id and colour go verbatim into
        // double-quoted JS strings.
        String script = String.format(addHighlightScript, cfi, StyleValues.fromString(text), id, highlightColor.getName(), id);
        // runAddHighlight discards the returned highlight.
        post(() -> runAddHighlight(script));
    }

    /**
     * The pause is only posted, while the history, cache and child-view clearing and the blank
     * load happen right away.
     */
    public void clearContent() {
        setBackgroundColor(getContext().getResources().getColor(R.color.color_02));
        requestPauseMediaOverlay();
        clearHistory();
        removeAllViews();
        clearCache(true);
        loadUrl("about:blank");
        destroyDrawingCache();
    }

    public void requestPauseMediaOverlay() {
        post(this::pauseMediaOverlay);
    }

    public void requestDisableScrollSelection() {
        post(this::disableScrollSelection);
    }

    public void disableZoom() {
        getSettings().setBuiltInZoomControls(false);
        getSettings().setDisplayZoomControls(false);
        getSettings().setSupportZoom(false);
    }

    /**
     * presenter must already be set through setPresenter; nothing happens unless it reports being
     * interactive.
     */
    public void startMediaOverlayIfReady() {
        if (presenter.isInteractive()) {
            startOrToggleMediaOverlay();
        }
    }

    public void enableZoom() {
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
    }

    public void updateAnnotation(String id, HighlightColor highlightColor, ValueCallback<String> callback) {
        String script = String.format(updateAnnotationScript, id, highlightColor.getName(), id);
        post(() -> runUpdateAnnotation(script, callback));
    }

    /**
     * Sets forceRefreshPage so the next restoreHighlights re-creates highlights; term and label go
     * through StyleValues.fromString, while source and content are inserted verbatim.
     */
    public void findTextInDocument(String term, String label, String source, String content) {
        forceRefreshPage = true;
        String script = String.format(findTextScript, StyleValues.fromString(term), StyleValues.fromString(label), source, content, "UTF8");
        post(() -> runScript(script));
    }

    /**
     * Not posted, so it must be called on the UI thread; the callback gets a JSON string, e.g.
     * "\"hello\"", or "\"\"" when nothing is selected.
     */
    public void getSelectedText(ValueCallback<String> callback) {
        evaluateJavascript(
            String.format(javascriptWrapper, selectedTextScript),
            callback);
    }

    /**
     * Sends all five settings whatever the stored theme is, stores the theme before the posted
     * script runs, and opens the CFI once the script completes.
     */
    public void applyReadingTheme(ReadingTheme readingTheme, String idref, String cfi) {
        String javaScript = String.format(setBookStylesScript, readingTheme.getBookStyles())
                + " ; " + String.format(backgroundScript, readingTheme.getBackgroundColor())
                + " ; " + String.format(columnWidthScript, readingTheme.getColumnMargin())
                + " ; " + String.format(fontSizeScript, readingTheme.getFontSize())
                + " ; " + String.format(syntheticSpreadScript, readingTheme.getSyntheticSpread())
                + " ; ";
        this.readingTheme = readingTheme;
        post(() -> runScriptThenOpenCfi(javaScript, idref, cfi));
    }

    /**
     * Allocates the snapshot once, at the view's size, and paints the current content into it;
     * from then on onDraw keeps it up to date through pageCanvas.
     */
    public Bitmap getCurrentPageBitmap() {
        if (getWidth() != 0 && getHeight() != 0 && pageBitmap == null) {
            pageBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            pageCanvas = new Canvas(pageBitmap);
            super.onDraw(pageCanvas);
        }

        // Before layout gives a size, returns a new blank bitmap at screen size that is not
        // stored, so every such call allocates again.
        return pageBitmap == null ?
            Bitmap.createBitmap(
                AppUtils.getScreenWidth(getContext()),
                AppUtils.getScreenHeight(getContext()),
                Bitmap.Config.ARGB_8888) :
            pageBitmap;
    }

    public void getTTSElementVisible() {
        post(this::notifyReaderElements);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each frame is drawn to the screen and, once the snapshot exists, into pageCanvas too.
        super.onDraw(canvas);
        if (pageCanvas != null) {
            super.onDraw(pageCanvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first and the WebView only gets the ones it does not
        // consume; with no detector set, every touch returns false.
        return gestureDetector != null &&
            (gestureDetector.onTouchEvent(event) || super.onTouchEvent(event));
    }

    public void requestNextMediaOverlay() {
        post(this::nextMediaOverlay);
    }

    public void reloadWebView() {
        reload();
    }

    public void setForceRefreshPage(boolean forceRefreshPage) {
        this.forceRefreshPage = forceRefreshPage;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    /**
     * Must be called before use: it supplies the presenter to the clients and to the "Android"
     * bridge named in annotationListenerScript.
     */
    public void setPresenter(EpubReaderPresenter presenter) {
        this.presenter = presenter;
        ResourceWebViewClient webViewClient = new ResourceWebViewClient(presenter);
        ReaderChromeClient chromeClient = new ReaderChromeClient();
        addJavascriptInterface(new ReadiumJsBridge(presenter), "Android");
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
    }

    /**
     * Builds one script holding only the settings that differ from the stored theme; with no
     * stored theme, each null-guarded setting is sent.
     */
    public void setReadingTheme(ReadingTheme readingTheme) {
        StringBuilder stringBuilder = new StringBuilder();
        // Any inequality of the whole theme resends the book styles, even if the styles themselves
        // are unchanged.
        if (!readingTheme.equals(this.readingTheme)) {
            stringBuilder.append(String.format(setBookStylesScript, readingTheme.getBookStyles()));
            stringBuilder.append(" ; ");
        }
        if (this.readingTheme == null || !readingTheme.getBackgroundColor().equals(this.readingTheme.getBackgroundColor())) {
            stringBuilder.append(String.format(backgroundScript, readingTheme.getBackgroundColor()));
            stringBuilder.append(" ; ");
        }
        if (this.readingTheme == null || !readingTheme.getColumnMargin().equals(this.readingTheme.getColumnMargin())) {
            stringBuilder.append(String.format(columnWidthScript, readingTheme.getColumnMargin()));
            stringBuilder.append(" ; ");
        }
        if (this.readingTheme == null || readingTheme.getFontSize() != this.readingTheme.getFontSize()) {
            stringBuilder.append(String.format(fontSizeScript, readingTheme.getFontSize()));
            stringBuilder.append(" ; ");
        }
        if (this.readingTheme == null || !readingTheme.getSyntheticSpread().equals(this.readingTheme.getSyntheticSpread())) {
            stringBuilder.append(String.format(syntheticSpreadScript, readingTheme.getSyntheticSpread()));
            stringBuilder.append(" ; ");
        }
        if (this.readingTheme == null || !readingTheme.showsPageProgress() == this.readingTheme.showsPageProgress()) {
            stringBuilder.append(String.format(fontSizeScript, readingTheme.getFontSize()));
            stringBuilder.append(" ; ");
        }
        // Stored before the posted script runs, so the next call compares against this theme.
        this.readingTheme = readingTheme;
        // No change means no script is posted.
        if (!stringBuilder.toString().isEmpty()) {
            post(() -> runBuilderScript(stringBuilder));
        } else {
            "wrong setReadingTheme ".concat(" ").concat(readingTheme.toString());
        }
    }

    /**
     * Returns null when detached. Otherwise the WebView's own callback is replaced by one that
     * creates the action mode but adds no menu items and handles no clicks.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ViewParent parent = getParent();
        if (parent == null) {
            return null;
        }
        return parent.startActionModeForChild(this, new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
    }

    public void requestMediaOverlayRate(double rate) {
        post(() -> setMediaOverlayRate(rate));
    }

    public void openContentUrl(String src) {
        forceRefreshPage = true;
        String script = String.format(openContentUrlScript, src);
        post(() -> evaluateOpenContentUrl(script));
    }

    /**
     * e.g. idref "ch02", page 3 posts ReadiumSDK.reader.openSpineItemPage("ch02","3",""); it also
     * sets forceRefreshPage.
     */
    public void openSpineItemPage(String idref, int page) {
        forceRefreshPage = true;
        String formatScript = String.format(openSpineItemPageScript, idref, page);
        post(() -> evaluateOpenSpineItemPage(formatScript));
    }

    public void openSpineItemCfi(String idref, String cfi) {
        forceRefreshPage = true;
        String formatScript = String.format(openSpineItemCfiScript, idref, cfi);
        post(() -> evaluateOpenSpineItemCfi(formatScript));
    }


    /**
     * Call after setPresenter, because the click handler calls the Android bridge.
     */
    public void requestAnnotationListener() {
        post(this::registerAnnotationListener);
    }


    public void requestPreviousMediaOverlay() {
        post(this::previousMediaOverlay);
    }

    /**
     * The saved list is restored in the removal callback, so the three colour types are cleared
     * before it is added back.
     */
    public void clearAndRestoreHighlights(List<Highlight> list) {
        post(() -> clearHighlightsAndRestore(list));
    }


}
