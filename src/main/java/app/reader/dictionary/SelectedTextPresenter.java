package app.reader.dictionary;

import android.content.Context;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.selectedText.model.network.response.TocResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import selection.SelectionCallback;
import selection.SelectionDetailsCallback;
import selection.SelectionService;

import app.reader.storage.AppUtils;

/**
 * Presentador que obtiene la traducción, la definición y la búsqueda
 * del texto seleccionado y las entrega a la vista.
 */
public class SelectedTextPresenter {
    private final ContainerReaderView.SelectedTextListener view;
    private final SelectionService service;
    // Permite reintentar una sola vez con el idioma por defecto
    private boolean active = true;

    /**
     * @param containerReaderView Vista que recibe los resultados
     * @param context Contexto Android para el servicio
     */
    public SelectedTextPresenter(ContainerReaderView.SelectedTextListener containerReaderView, Context context) {
        this.view = containerReaderView;
        this.service = new SelectionService(context);
    }

    /**
     * Traduce la palabra y, si hay resultado, carga también su definición y su búsqueda.
     * Consume el reintento con el idioma por defecto.
     *
     * @param languageSelected Idioma de la consulta
     * @param word Palabra a traducir
     */
    private void sendAndReload(String languageSelected, String word) {
        // Cleared before the request, so a failed definition or search does not start another
        // default-language retry.
        active = false;
        service.fetchTranslation(languageSelected, word, new SelectionCallback() {
            @Override
            public void onError(String error) {
                view.onSelectionStarted();
                view.onSelectionError();
                view.onSelectionCleared();
            }

            @Override
            public void onSuccess(TranslationResponse translation) {
                view.onTranslationLoaded(translation);
                // Definition and search are requested with the detected language and word from the
                // response, not the inputs.
                checkSelection(translation.getDetectedLanguage(), translation.getWord());
                refreshSelection(translation.getDetectedLanguage(), translation.getWord());
            }
        });
    }

    /**
     * Traduce la palabra usando el idioma por defecto.
     * @param word Palabra a traducir
     */
    public void sendWithDefaultKey(String word) {
        // The default language comes from AppUtils, not from the caller.
        String languageSelected = AppUtils.getLanguageCode();
        sendAndReload(languageSelected, word);
    }

    /**
     * Solo traduce la palabra, sin cargar definición ni búsqueda.
     * @param languageSelected Idioma de la consulta
     * @param word Palabra a traducir
     */
    public void sendQuietly(String languageSelected, String word) {
        service.fetchTranslation(languageSelected, word, new SelectionCallback() {
            @Override
            public void onError(String unused) {
                view.onSelectionStarted();
            }

            @Override
            public void onSuccess(TranslationResponse translation) {
                view.onTranslationLoaded(translation);
            }
        });
    }

    /**
     * Carga la definición de la palabra; si no la hay, reintenta una vez con el idioma por defecto.
     * @param languageSelected Idioma de la consulta
     * @param word Palabra a definir
     */
    public void checkSelection(String languageSelected, String word) {
        service.fetchDefinition(languageSelected, word, new SelectionDetailsCallback() {
            @Override
            public void onError(String error) {
                if (active)
                    sendWithDefaultKey(word);
                else
                    view.onSelectionError();
            }

            @Override
            public void onSuccess(TocResponse def) {

                // An empty definition is retried only while the retry is unused; otherwise null is
                // passed on to the view.
                if (def == null && active)
                    sendWithDefaultKey(word);
                else {
                    // The title is set to the queried word before the result reaches the view.
                    if (def != null)
                        def.setTitle(word);
                    view.onDefinitionLoaded(def);
                }
            }
        });
    }


    /**
     * Carga la búsqueda de la palabra; si no la hay, reintenta una vez con el idioma por defecto.
     * @param languageSelected Idioma de la consulta
     * @param word Palabra a buscar
     */
    public void refreshSelection(String languageSelected, String word) {
        service.fetchSearch(languageSelected, word, new SelectionDetailsCallback() {
            @Override
            public void onError(String error) {
                if (active)
                    sendWithDefaultKey(word);
                else
                    view.onSelectionCleared();
            }

            @Override
            public void onSuccess(TocResponse def) {
                if (def == null && active)
                    sendWithDefaultKey(word);
                else {
                    if (def != null)
                        def.setTitle(word);
                    view.onSearchLoaded(def);
                }
            }
        });
    }
}
