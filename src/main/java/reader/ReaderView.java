/*
 * Contract for a reader screen: reset, apply, dismiss and refresh actions, setters for typography,
 * margins, brightness and locale, speech-item and text highlighting, and a ReaderListener.
 */
package reader;

import app.model.TextHighlight;

import java.util.Locale;

public interface ReaderView {

    void reset();

    void apply();

    void dismiss();

    void hideLoading();

    void refresh();

    void setMargins(int marginLeft, int marginRight);

    void setListener(ReaderListener listener);

    void setFontFamily(String font);

    void setFontSize(int fontSize);

    void setBrightness(int brightness);

    void onSpeechItem(TextHighlight textHighlight);

    void setLocale(Locale locale);

    void highlightText(final String className, int fontSize, final int marginSide);

}
