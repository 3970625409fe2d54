package velvitro.reader.reader.selectedText.model.network.response;

import kc.c_2;

/**
 * Translation reply parsed by field name; any field absent from the payload stays null.
 */
public class TranslationResponse {

    @c_2("word")
    String word;
    @c_2("detectedLanguage")
    String detectedLanguage;
    @c_2("translatedText")
    String translatedText;
    @c_2("targetLanguage")
    String targetLanguage;
    @c_2("languages")
    TranslationLanguage[] languages;

    public TranslationResponse() {
    }

    public String getDetectedLanguage() {
        return detectedLanguage;
    }

    /**
     * May be null when the payload has no "languages" array.
     */
    public TranslationLanguage[] getLanguages() {
        return languages;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public String getWord() {
        return word;
    }


    /**
     * One selectable target language: a code that is compared against the chosen language, plus a
     * display name.
     */
    public static class TranslationLanguage{

        @c_2("language")
        String language;
        @c_2("name")
        String name;

        public TranslationLanguage() {
        }

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }
    }
}
