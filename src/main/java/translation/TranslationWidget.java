package translation;

import android.text.TextUtils;

import es.velvitro.eleo.R;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;

/**
 * The selected-text widget's translation page: the word's translation found on the library's
 * server, with the languages it can be translated to; its "go to" button opens the translation in
 * the browser.
 */
public class TranslationWidget extends FragmentReaderWidget {

    private String targetLanguage = "";

    public static TranslationWidget newInstance() {
        return new TranslationWidget();
    }

    @Override
    public String getBaseUrl() {
        return getString(R.string.BASE_URL);
    }

    @Override
    public String getTranslateUrl() {
        return getBaseUrl() + "translate?language=" + targetLanguage + "&word=";
    }

    /** Shows the translation; none (null) shows no results, or no connection when offline. */
    public void displayTranslation(TranslationResponse translation) {
        if (translation == null) {
            showTranslationDelayed(null);
            return;
        }
        updateTranslation(translation);
        targetLanguage = String.valueOf(translation.getTargetLanguage());
        setOriginLanguageAsync(translation.getDetectedLanguage());
        setDestLanguageAsync(translation.getTargetLanguage());
        showTranslationResult(translation.getWord(), TextUtils.htmlEncode(String.valueOf(translation.getTranslatedText())));
    }
}
