package selection;

import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

/** Hears the translation of a word a reader selected, or why it could not be had. */
public interface SelectionCallback {
    void onError(String error);

    void onSuccess(TranslationResponse translation);
}
