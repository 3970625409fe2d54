/*
 * Shows a web page from intent extras in a WebView, titled as a reader or a player depending on
 * the NubeType extra. onCreate inflates and binds the layout and registers for the
 * audio-becoming-noisy broadcast. onPostCreate then reads the extras, builds the CustomViewHelper,
 * configures the WebView with it as chrome client and queues the page load. Leaving with back runs
 * a script that clicks the page's pause button, and the activity finishes only once that script
 * returns; unplugging headphones runs the same script but keeps the screen open.
 */
package velvitro.reader.nubePlayer.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;

import es.velvitro.eleo.R;

import app.reader.storage.AppUtils;

import ht.CrashlyticsLogger;

import listener.ProgressListener;

import app.model3.NubeType;

import nubeweb.CustomViewHelper;

import nubeweb.NubeWebViewClient;

public class NubePlayerActivity extends BaseActivity implements ProgressListener {

    @BindView(R.id.container_video_view) View mContainerVideoView;
    @BindView(R.id.nube_progress) View webProgressBar;
    @BindView(R.id.nube_webview)
    WebView mNubeView;

    private View rootView;

    private CustomViewHelper customViewHelper;
    private NubeType readerType;
    /**
     * Wraps a script body in a function that runs at once; String.format puts pauseScript in place
     * of %s.
     */
    final String javascriptTemplate = "javascript:(function(){ %s  })()";
    /**
     * Clicks the first element that has both the iconButton and pause classes, so pausing depends
     * on the loaded page having such a control.
     */
    final String pauseScript = "document.getElementsByClassName('iconButton pause')[0].click(); console.log('PAUSE PLAYING')";
    private String nubeUrl = "";
    private String nubeTitle = "";

    /**
     * A null bundle leaves url, title and type at their defaults. Bundle.getString returns the
     * fallback both for a missing key and for a stored null, so a null title from NubeReaderIntent
     * becomes an empty string here. When extras exist, the type extra must be present, since
     * getNumVal is called on it.
     */
    private void readIntentExtras(Intent getIntent) {
        Bundle bundle = getIntent.getExtras();
        if (bundle != null) {
            nubeUrl = bundle.getString("bundle_nubereader_url", "");
            readerType = (NubeType) bundle.get("bundle_nubereader_type");
            nubeTitle = bundle.getString("bundle_nubereader_title", "");
            updateTitle();

            if (readerType.getNumVal() == NubeType.NUBE_READER.getNumVal()) { CrashlyticsLogger.setNubereader(nubeUrl); }
            else { CrashlyticsLogger.setVideoAudio(nubeUrl); }
        }
    }

    /**
     * Reader pages hide the spinner at once, while player and course pages keep it. An empty title
     * falls back to a fixed label, and any other type leaves the title unchanged.
     */
    private void updateTitle() {
        if (readerType == NubeType.NUBE_READER) {
            webProgressBar.setVisibility(View.GONE);
            setTitle(nubeTitle.isEmpty() ? "NubeReader" : nubeTitle);
        } else if (readerType == NubeType.NUBE_PLAYER || readerType == NubeType.NUBE_COURSE) {
            setTitle(nubeTitle.isEmpty() ? "NubePlayer" : nubeTitle);
        }
    }

    /**
     * Initial scale 1, together with overview mode and a wide viewport, opens the page zoomed out
     * to its full width. customViewHelper must already exist here, because it becomes the chrome
     * client.
     */
    private void configureWebView() {
        mNubeView.setInitialScale(1);
        mNubeView.getSettings().setJavaScriptEnabled(true);
        mNubeView.getSettings().setUserAgentString(AppUtils.getUserAgent());
        mNubeView.getSettings().setSaveFormData(false);
        mNubeView.getSettings().setAllowFileAccess(true);
        mNubeView.getSettings().setDomStorageEnabled(true);
        mNubeView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mNubeView.getSettings().setAllowFileAccessFromFileURLs(false);
        mNubeView.getSettings().setLoadWithOverviewMode(true);
        mNubeView.getSettings().setUseWideViewPort(true);
        mNubeView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNubeView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }

        // HTTPS pages may load some passive HTTP media, but no HTTP scripts or frames.
        mNubeView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(mNubeView, true);

        // The activity is passed as the ProgressListener, so the client can call hideProgress.
        mNubeView.setWebViewClient(new NubeWebViewClient(this));

        mNubeView.setWebChromeClient(customViewHelper);
    }

    private void loadPage(String page) {
        mNubeView.loadUrl(page);
    }

    private void destroyWebView() {
        mNubeView.destroy();
    }

    /**
     * The script result is ignored. The activity reports RESULT_OK, finishes, and destroys the
     * WebView on its queue 2500 ms later rather than at once.
     */
    private void finishAfterPause(String scriptResult) {
        setResult(RESULT_OK);
        finish();
        mNubeView.postDelayed(() -> destroyWebView(), 2500);
    }

    private void pausePlayback() {
        String script = String.format(javascriptTemplate, pauseScript);
        // The callback runs after the script has been evaluated, so finishing waits for the pause
        // click.
        mNubeView.evaluateJavascript(script, this::finishAfterPause);
    }

    private void loadPageDeferred(String page) {
        mNubeView.post(() -> loadPage(page));
    }

    @Override
    public void hideProgress() {
        webProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean moveDatabaseFrom(Context context, String path) {
        return super.moveDatabaseFrom(context, path);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the activity.
     */
    final private BroadcastReceiver audioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // Posting moves the script call onto the WebView's queue; no result is awaited and
                // the activity stays open.
                mNubeView.post(this::pauseAudio);
            }
        }

        private void pauseAudio() {
            String script = String.format(javascriptTemplate, pauseScript);
            mNubeView.evaluateJavascript(script, null);
        }
    };

    @Override
    public void onBackPressed() {
        mNubeView.post(this::pausePlayback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.layout_nubeplayer, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(audioNoisyReceiver, filter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showBackArrow();
        // Extras are read after binding, since updateTitle touches the bound progress view.
        readIntentExtras(getIntent());

        customViewHelper = new CustomViewHelper(rootView, (ViewGroup) mContainerVideoView, webProgressBar, mNubeView);
        customViewHelper.attach(this);

        configureWebView();
        loadPageDeferred(nubeUrl);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(audioNoisyReceiver);
        super.onDestroy();
    }
}
