/*
 * Gson-mapped result of a translation lookup: the word that was looked up, its detected and target
 * languages, the translated text, and the languages offered for re-translation. The fields are
 * filled by reflection, and any key missing from the JSON leaves its field null.
 */
package velvitro.reader.reader.selectedText.model.network.response;

import com.google.gson.annotations.SerializedName;


public class TranslationResponse {

    @SerializedName("word")
    String word;
    @SerializedName("detectedLanguage")
    String detectedLanguage;
    @SerializedName("translatedText")
    String translatedText;
    @SerializedName("targetLanguage")
    String targetLanguage;
    @SerializedName("languages")
    TranslationLanguage[] languages;

    public TranslationResponse() {
    }

    public String getDetectedLanguage() {
        return detectedLanguage;
    }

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
     * One selectable language. FragmentReaderWidget matches language, a code, against its selected
     * language ignoring case, and lists name in its picker.
     */
    public static class TranslationLanguage{

        @SerializedName("language")
        String language;
        @SerializedName("name")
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
