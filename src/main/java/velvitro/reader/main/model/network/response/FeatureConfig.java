/*
 * Feature switches and related settings that Gson parses from JSON. Each field is bound to its key
 * through @SerializedName and defaults to false, empty or null when the key is absent, except the
 * date pattern. The boolean flags and the date pattern are public fields read directly, while the
 * registration URL, client id, URL entries, recommendation and accessibility settings are
 * package-private and read through getters. Nested static types hold book club titles,
 * per-language URL values, recommendation endpoint data and accessibility switches.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeatureConfig {

    @SerializedName("historyEnabled")
    public boolean historyEnabled = false;

    @SerializedName("visualizationHistoryEnabled")
    public boolean visualizationHistoryEnabled = false;

    @SerializedName("statisticsEnabled")
    public boolean statisticsEnabled = false;
    /**
     * As a date pattern, dd/MM/yyyy gives a two-digit day, a two-digit month and a four-digit year
     * separated by slashes. It is kept when the key is absent.
     */
    @SerializedName("dateFormatString")
    public String dateFormatString = "dd/MM/yyyy";
    @SerializedName("helpEnabled")
    public boolean helpEnabled = false;
    @SerializedName("bookClubEnabled")
    public boolean bookClubEnabled = false;
    @SerializedName("registrationEnabled")
    public boolean registrationEnabled = false;
    @SerializedName("bookClub")
    public BookClubConfig bookClub = null;

    @SerializedName("urlRegistration")
    String urlRegistration = "";
    @SerializedName("clientId")
    String clientId = "";

    /**
     * Null when the key is absent. Each entry pairs a name with one string per language.
     */
    @SerializedName("urls")
    UrlEntry[] urls = null;

    @SerializedName("recommended")
    RecommendedConfig recommended = null;

    @SerializedName("virtualCardEnabled")
    public boolean virtualCardEnabled = false;

    /**
     * The field is named after the JSON key accesibility and is read through getAccessibility().
     */
    @SerializedName("accesibility")
    AccessibilityConfig accesibility = null;

    public AccessibilityConfig getAccessibility() {
        return accesibility;
    }

    public String getClientId() {
        return clientId;
    }

    public RecommendedConfig getRecommended() {
        return recommended;
    }

    public String getUrlRegistration() {
        return urlRegistration;
    }

    public UrlEntry[] getUrls() {
        return urls;
    }

    public static class BookClubConfig {
        @SerializedName("titles")
        private List<BookClubTitle> titles;
        @SerializedName("url")
        private String url;

        public List<BookClubTitle> getTitles() {
            return titles;
        }

        /**
         * One localized book club title: a language key and its text.
         */
        public class BookClubTitle {
            @SerializedName("language")
            private String language;
            @SerializedName("value")
            private String value;

            public String getLanguage() {
                return language;
            }

            public String getValue() {
                return value;
            }
        }
    }

    public static class UrlEntry {
        @SerializedName("name")
        public String name;

        @SerializedName("values")
        public LocalizedValues values;

        /**
         * Holds one string per language key. A language missing from the JSON stays null.
         */
        public class LocalizedValues {

            @SerializedName("es")
            public String es;

            @SerializedName("gl")
            public String gl;

            @SerializedName("eu")
            public String eu;

            @SerializedName("ca")
            public String ca;

            @SerializedName("en")
            public String en;

            @SerializedName("fr")
            public String fr;

        }
    }

    /**
     * Whether recommendations are on, plus the tenant id and host they use.
     */
    public static class RecommendedConfig {

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("tenantId")
        public String tenantId;

        @SerializedName("host")
        public String host;
    }

    public static class AccessibilityConfig {

        @SerializedName("readerTTSEnabled")
        public boolean readerTTSEnabled;

        /**
         * readerTTSEnabled is read as a public field only; this flag also has a getter.
         */
        @SerializedName("openDyslexicEnabled")
        public boolean openDyslexicEnabled;

        public boolean isOpenDyslexicEnabled() {
            return openDyslexicEnabled;
        }
    }
}
