/*
 * Holds the application configuration that Gson parses from a JSON response. Each field is bound
 * to its key through @SerializedName, and most fields default to an empty string, false, zero or
 * null when the key is absent. Nested types model the sub-objects: intro page, register options
 * with their fields and value maps, filters, banners, gamification and sign-up info. The members
 * with logic are RegisterOption.getOrderedFields, which reorders the register field list in place
 * based on two flavour resource flags; IntroPageConfig's malfunction check; NoSignUpInfo.toString;
 * and RegisterField.equals, which compares by id.
 */
package velvitro.reader.main.model.network.response;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import es.velvitro.eleo.R;
import com.google.gson.JsonObject;
import lombok.Getter;
import lombok.Setter;

public class AppConfig {

    @Expose
    @SerializedName("title")
    private String title = "";

    @Expose
    @SerializedName("theme")
    private String theme = "";

    @Expose
    @SerializedName("customSignUpUrl")
    private final String customSignUpUrl = null;

    /**
     * Stays null when the key is absent, unlike the string fields, which start empty.
     */
    @Expose
    @SerializedName("languages")
    private List<String> languages = null;

    @Expose
    @SerializedName("locale")
    private String locale = "";

    @Expose
    @SerializedName("allowSignUp")
    private boolean allowSignUp = false;

    @Expose
    @SerializedName("multipleSignUp")
    private boolean multipleSignUp = false;

    @Expose
    @SerializedName("renewCheckouts")
    private boolean renewCheckouts = false;

    /**
     * Lombok generates isCustomSignUp() for this primitive boolean. Most other fields in this
     * class get no accessor.
     */
    @Getter
    @Expose
    @SerializedName("customSignUp")
    private boolean customSignUp = false;

    @Expose
    @SerializedName("showFadedBanner")
    private final boolean showFadedBanner = false;

    /**
     * Gson maps each element declared as Object to its natural form: objects become LinkedTreeMap,
     * arrays ArrayList, numbers Double and strings String. Callers must cast the elements.
     */
    @Expose
    @SerializedName("userParameters")
    private List<Object> userParameters = null;

    @Expose
    @SerializedName("helpUrl")
    private String helpUrl = "";

    @Expose
    @SerializedName("bookClubUrl")
    private String bookClubUrl = "";

    @Expose
    @SerializedName("bookClubName")
    private String bookClubName = "";

    @Expose
    @SerializedName("firstLoginMessage")
    private String firstLoginMessage = "";

    @Expose
    @SerializedName("firstLoginType")
    private String firstLoginType = "";

    @Expose
    @SerializedName("registrationMessage")
    private String registrationMessage = "";

    @Expose
    @SerializedName("googleAnalytics")
    private String googleAnalytics = "";

    @Expose
    @SerializedName("consortium")
    private boolean consortium = false;


    @Expose
    @SerializedName("showAcsmButton")
    private boolean showAcsmButton = false;

    @Expose
    @SerializedName("showCopies")
    private boolean showCopies = false;

    @Expose
    @SerializedName("showTotalCheckouts")
    private boolean showTotalCheckouts = false;

    @Expose
    @SerializedName("showAvailabilityFilter")
    private boolean showAvailabilityFilter = false;

    @Expose
    @SerializedName("showSocialIcons")
    private boolean showSocialIcons = false;

    @Expose
    @SerializedName("showSubjectsPanel")
    private boolean showSubjectsPanel = false;

    @Expose
    @SerializedName("showUserHistory")
    private boolean showUserHistory = false;

    @Expose
    @SerializedName("showResourceTotalViews")
    private boolean showResourceTotalViews = false;

    @Expose
    @SerializedName("showWikipediaLink")
    private boolean showWikipediaLink = false;

    @Expose
    @SerializedName("showRegistrationBanner")
    private boolean showRegistrationBanner = false;

    @Expose
    @SerializedName("showStatistics")
    private boolean showStatistics = false;

    @Expose
    @SerializedName("showPurchaseSuggestions")
    private boolean showPurchaseSuggestions = false;

    @Expose
    @SerializedName("showDesiderata")
    private boolean showDesiderata = false;

    @Expose
    @SerializedName("showUserData")
    private int showUserData = 0;

    @Expose
    @SerializedName("bannerSlideTime")
    private int bannerSlideTime = 0;

    @Expose
    @SerializedName("showExtendedFooter")
    private boolean showExtendedFooter = false;

    @Expose
    @SerializedName("showExpireDateCollectionItem")
    private boolean showExpireDateCollectionItem = true;

    @SerializedName("solutionType")
    private final String solutionType = "";

    @Expose
    @SerializedName("banners")
    private List<BannersResponse> banners = null;

    @Expose
    @SerializedName("infoButtons")
    private List<Object> infoButtons = null;

    @Expose
    @SerializedName("showWelcome")
    private boolean showWelcome = false;

    @Expose
    @SerializedName("tutors")
    private boolean tutors = false;

    /**
     * Boxed Boolean, so an explicit JSON null stores null here instead of keeping false. The same
     * holds for consortia.
     */
    @Expose
    @SerializedName("showForgotPassword")
    private Boolean showForgotPassword = false;

    @Expose
    @SerializedName("consortia")
    private Boolean consortia = false;

    /**
     * Starts as an empty list, so a missing key yields an empty list rather than null. An explicit
     * JSON null still replaces it with null.
     */
    @Expose
    @SerializedName("loginOptions")
    private List<Object> loginOptions = new ArrayList<>();

    /**
     * The JSON key appIntroPageConf differs from the field name. The field is null when the key is
     * absent and is read and replaced through the getter and setter below.
     */
    @Expose
    @SerializedName("appIntroPageConf")
    private IntroPageConfig introPageConfig;

    /**
     * Lombok generates getRegisterOptions(). The value is null when the key is absent.
     */
    @Getter
    @Expose
    @SerializedName("registerOptions")
    private List<RegisterOption> registerOptions;

    @Expose
    @SerializedName("showRecommendations")
    private boolean showRecommendations = false;

    @Expose
    @SerializedName("showVirtualCard")
    private boolean showVirtualCard = false;

    @Expose
    @SerializedName("helpUrlApps")
    private String helpUrlApps = "";

    @Expose
    @SerializedName("showInterestsForm")
    private boolean showInterestsForm = false;

    @Expose
    @SerializedName("showChallengeFeatures")
    private boolean showChallengeFeatures = false;

    @SerializedName("showDeleteComments")
    private boolean showDeleteComments = false;

    @Expose
    @SerializedName("showAccesibility")
    private boolean showAccesibility = false;
    /**
     * Versione dell'app passata dal server
     */
    @Expose
    @SerializedName("version")
    private AppVersion version;

    @Expose
    @SerializedName("homeBanner")
    private HomeBanner homeBanner;

    @Expose
    @SerializedName("topBar")
    private TopBar topBar;

    @Expose
    @SerializedName("tutorsCentres")
    private List<String> tutorsCentres;

    @Expose
    @SerializedName("privatePolicyApps")
    private String privatePolicyApps;

    @Expose
    @SerializedName("termsUrlApps")
    private String termsUrlApps;

    /**
     * A free-form string-to-string map taken as is from the JSON object; null when absent.
     */
    @Expose
    @SerializedName("themata")
    private HashMap<String, String> themata;

    @Expose
    @SerializedName("themaFilter")
    private FilterOption themaFilter;

    @Expose
    @SerializedName("logoText")
    private String logoText;

    @Expose
    @SerializedName("nubePlayerUrl")
    private final String nubePlayerUrl = "https://player.example/api/v1";

    @Expose
    @SerializedName("showZendesk")
    private boolean showZendesk;

    @Expose
    @SerializedName("showAvailableCopies")
    private boolean showAvailableCopies;

    @Expose
    @SerializedName("userInterests")
    private UserInterests userInterests;

    @Expose
    @SerializedName("gmfConfig")
    private GamificationConfig gmfConfig;

    @Expose
    @SerializedName("showBookClubSection")
    private boolean showBookClubSection;

    @SerializedName("showExperiencesFeatures")
    private boolean showExperiencesFeatures;

    @SerializedName("exploreExperiencesButtonLabel")
    private String exploreExperiencesButtonLabel;

    @Expose
    @SerializedName("homeFilter")
    private FilterOption homeFilter;

    @SerializedName("customerType")
    private CustomerType customerType;

    @SerializedName("requireChangePasswordAfterFirstLogin")
    private boolean requireChangePasswordAfterFirstLogin;

    @SerializedName("showHolds")
    private boolean showHolds;

    @SerializedName("inviteGuestAccountActive")
    private boolean inviteGuestAccountActive;

    @SerializedName("showInviteGuestAccount")
    private boolean showInviteGuestAccount;

    @SerializedName("maxNumberInvitations")
    private int maxNumberInvitations;

    /**
     * Lombok generates getUrlApiGatewayQueryCep().
     */
    @Getter
    @SerializedName("urlApiGatewayQueryCep")
    private String urlApiGatewayQueryCep;

    @Expose
    @SerializedName("customLoginUrl")
    private String customLoginUrl;

    @Expose
    @SerializedName("customLogoutUrl")
    private String customLogoutUrl;

    /**
     * Kept as a raw JsonObject tree, so labels are looked up by key when used instead of being
     * bound to fields.
     */
    @Expose
    @SerializedName("customLabels")
    private JsonObject customLabels;

    @Expose
    @SerializedName("loginMessage")
    private String loginMessage;
    /**
     * The JSON key appNoSignUpInfo differs from the field name.
     */
    @Expose
    @SerializedName("appNoSignUpInfo")
    private NoSignUpInfo noSignUpInfo;
    @Expose
    @SerializedName("showReturnLoanButton")
    private final boolean showReturnLoanButton = false;

    @Expose
    @SerializedName("showReportIssueButton")
    private boolean showReportIssueButton = false;

    public IntroPageConfig getIntroPageConfig() {
        return introPageConfig;
    }

    public AppVersion getVersion() {
        return this.version;
    }

    public void setIntroPageConfig(IntroPageConfig introPageConfig) {
        this.introPageConfig = introPageConfig;
    }

    /**
     * One register option with its library, multipleId and name, each with Lombok getters and
     * setters. Its field list is reachable only through getOrderedFields.
     */
    public class RegisterOption {

        @Getter
        @Setter
        @Expose
        @SerializedName("library")
        private String library;

        @Getter
        @Setter
        @Expose
        @SerializedName("multipleId")
        private Integer multipleId;

        @Expose
        @SerializedName("fields")
        private List<RegisterField> fields;

        @Getter
        @Setter
        @Expose
        @SerializedName("name")
        private String name;

        /**
         * Returns the stored field list after applying flavour-specific moves. Both resource flags
         * are read on every call, and both moves can apply, in order. The moves change the stored
         * list in place, so each call applies them again to the already-moved list.
         */
        public List<RegisterField> getOrderedFields(Context context) {
            // Some flavours need certain register fields moved to a different position
            if (context.getResources().getBoolean(R.bool.moveCPinRegister)) {
                // With more than 23 entries, indices 22 and 23 exist. For entries A..D at 20..23,
                // the two moves leave D, C, A, B at 20..23.
                if (fields != null && fields.size() > 23) {
                    RegisterField fieldCP = fields.get(22);
                    // remove(Object) uses RegisterField.equals, which matches ids ignoring case.
                    // It removes the first field with that id, which is the one at index 22 only
                    // if no earlier field shares its id.
                    fields.remove(fieldCP);
                    fields.add(20, fieldCP);

                    // Inserting at 20 shifted only indices 20 to 22, so index 23 still holds the
                    // original 23rd entry.
                    RegisterField fieldDir = fields.get(23);
                    fields.remove(fieldDir);
                    fields.add(20, fieldDir);
                }
            }
            if (context.getResources().getBoolean(R.bool.registerSpecial)) {
                // With more than 55 entries, index 55 exists. Moving it to 49 shifts the entries
                // at 49..54 up by one, to 50..55.
                if (fields != null && fields.size() > 55) {
                    RegisterField field = fields.get(55);
                    fields.remove(field);
                    fields.add(49, field);
                }
            }
            // A null list yields a new empty list, which is not stored. Otherwise the stored list
            // itself is returned, so caller changes affect this option.
            return fields == null ? new ArrayList<>() : fields;
        }
    }

    /**
     * A filter definition with untyped firstLevel entries. This class gives it no accessors.
     */
    public class FilterOption {
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("label")
        private String label;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("firstLevel")
        private List<Object> firstLevel;
    }

    public static class AppVersion {

        @Expose
        @SerializedName("version")
        private String version;

        @Expose
        @SerializedName("build")
        private String build;



    }

    public static class HomeBanner {

        @Expose
        @SerializedName("show")
        private boolean show;

        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;

        @Expose
        @SerializedName("targetUrl")
        private String targetUrl;

    }

    public static class TopBar {

        @Expose
        @SerializedName("show")
        private boolean show;

        @Expose
        @SerializedName("leftText")
        private String leftText;

        @Expose
        @SerializedName("centerText")
        private String centerText;

        @Expose
        @SerializedName("rightText")
        private String rightText;

    }

    /**
     * Lombok generates isEnabled() and the getters for header, description, imageUrl, hyperlink
     * and hyperlinkButtonText. The other fields have no accessor here.
     */
    public static class IntroPageConfig {

        @Expose
        @SerializedName("id")
        private int id;

        @Getter
        @Expose
        @SerializedName("enabled")
        private boolean enabled;

        @Expose
        @SerializedName("hostId")
        private int hostId;

        @Getter
        @Expose
        @SerializedName("header")
        private String header;

        @Getter
        @Expose
        @SerializedName("description")
        private String description;

        @Getter
        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;

        @Expose
        @SerializedName("imageAltText")
        private String imageAltText;

        @Getter
        @Expose
        @SerializedName("hyperlink")
        private String hyperlink;

        @Getter
        @Expose
        @SerializedName("hyperlinkButtonText")
        private String hyperlinkButtonText;

        @Expose
        @SerializedName("secondsToShow")
        private long secondsToShow;

        @Expose
        @SerializedName("signedImageUrl")
        private String signedImageUrl;

        @Expose
        @SerializedName("malfunction")
        private boolean malfunction;

        /**
         * True only when the malfunction flag is set and at least one text item is present. For
         * example, with malfunction true but all five items null or empty, the result is false.
         */
        public boolean shouldShowMalfunction() {
            return malfunction && hasAnyText();
        }

        /**
         * Checks header, description, imageUrl, hyperlinkButtonText and hyperlink in that order
         * and stops at the first non-null, non-empty value. imageUrl counts even though it is not
         * text. A single space counts because isEmpty only tests for length zero. imageAltText and
         * signedImageUrl are not considered.
         */
        public boolean hasAnyText() {
            return (getHeader() != null && !getHeader().isEmpty()) ||
                    (getDescription() != null && !getDescription().isEmpty()) ||
                    (getImageUrl() != null && !getImageUrl().isEmpty()) ||
                    (getHyperlinkButtonText() != null && !getHyperlinkButtonText().isEmpty()) ||
                    (getHyperlink() != null && !getHyperlink().isEmpty());
        }
    }

    /**
     * Both rankingScope and rankingScopeAsEnum are plain strings. Gson does no enum conversion
     * here.
     */
    public static class GamificationConfig {
        @Expose
        @SerializedName("showGamificationSection")
        private boolean showGamificationSection;

        @Expose
        @SerializedName("showRanking")
        private boolean showRanking;

        @Expose
        @SerializedName("showPoints")
        private boolean showPoints;

        @Expose
        @SerializedName("showBadges")
        private boolean showBadges;

        @Expose
        @SerializedName("rankingScope")
        private String rankingScope;


        @Expose
        @SerializedName("rankingScopeAsEnum")
        private String rankingScopeAsEnum;

    }

    /**
     * Message and link shown when sign-up is not offered. Only the message is rendered by
     * toString.
     */
    public static class NoSignUpInfo {
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("link")
        private String link;

        @Override
        public String toString() {
            // A null message becomes "". A non-empty message gets a trailing newline, so "Hi"
            // becomes "Hi\n", while "" stays "". The link is never included.
            String result = message == null ? "" : message;
            if (message != null && !message.isEmpty()) {
                result = result.concat("\n");
            }
            return result;
        }
    }


    /**
     * The JSON key codCliente maps to clientCode and formQuestionDTOList maps to the untyped
     * formQuestions list.
     */
    public static class UserInterests {

        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("active")
        private boolean active;

        @Expose
        @SerializedName("codCliente")
        private String clientCode;

        @Expose
        @SerializedName("formQuestionDTOList")
        private List<Object> formQuestions;

    }

    /**
     * menuOrder stays null when the key is absent.
     */
    public static class CustomerType {

        @Expose
        @SerializedName("dbValue")
        private String dbValue;

        @Expose
        @SerializedName("menuOrder")
        private List<String> menuOrder = null;

    }

    /**
     * A single register form field. Several JSON keys differ from the Java names (tipoParametro to
     * type, alta to creatable, modificacion to modifiable, obligatorio to required). Lombok
     * generates getMultipleId() and getValueMap(); the other getters are written by hand.
     */
    public static class RegisterField {

        @Expose
        @SerializedName("id")
        private String id = "";

        @Expose
        @SerializedName("tipoParametro")
        private int type = 0;

        /**
         * Boxed Integer, so it stays null when absent, unlike type, which defaults to 0. The same
         * holds for parentType.
         */
        @Expose
        @SerializedName("tipoParametroHijo")
        private Integer childType;

        @Expose
        @SerializedName("tipoParametroPadre")
        private Integer parentType;

        @Expose
        @SerializedName("alta")
        private boolean creatable = false;

        @Expose
        @SerializedName("modificacion")
        private boolean modifiable = false;

        @Expose
        @SerializedName("obligatorio")
        private boolean required = false;

        @Expose
        @SerializedName("defaultValue")
        private String defaultValue = "";

        @Getter
        @Expose
        @SerializedName("multipleId")
        private int multipleId = 0;

        /**
         * Null when the key is absent. Each entry groups value/label choices under one parentId.
         */
        @Getter
        @Expose
        @SerializedName("valueMap")
        private List<FieldValueMap> valueMap = null;

        public Integer getChildType() {
            return childType;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public Integer getParentType() {
            return parentType;
        }

        public String getId() {
            return id;
        }

        /**
         * Two RegisterFields are equal when their ids match ignoring case, so "CP" equals "cp".
         * Any other object falls back to identity comparison. List.remove(Object) in
         * getOrderedFields relies on this.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof RegisterField ? this.getId().equalsIgnoreCase(((RegisterField) obj).getId())
                    : super.equals(obj);
        }

        public boolean isCreatable() {
            return creatable;
        }

        public boolean isRequired() {
            return required;
        }

        public boolean isModifiable() {
            return modifiable;
        }

        public int getType() {
            return type;
        }

        /**
         * One selectable choice: an integer value with its display label.
         */
        public static class FieldValue {

            @Expose
            @SerializedName("value")
            private Integer value;

            @Expose
            @SerializedName("label")
            private String label;

            public String getLabel() {
                return label;
            }

            public Integer getValue() {
                return value;
            }

        }


        /**
         * One group of FieldValue choices keyed by parentId. A field's valueMap can hold several
         * such groups.
         */
        public class FieldValueMap {

            @Expose
            @SerializedName("parentId")
            private Integer parentId;

            @Expose
            @SerializedName("values")
            private List<FieldValue> values;

            public Integer getParentId() {
                return parentId;
            }

            public List<FieldValue> getValues() {
                return values;
            }
        }

    }

}
