package webclient;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import timber.log.Timber;

/** The reader page's chrome: what its scripts write to the console goes to the app's log. */
public class ReaderChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Timber.tag("ReaderPage").d("%s (%s:%d)", message.message(), message.sourceId(), message.lineNumber());
        return true;
    }
}
