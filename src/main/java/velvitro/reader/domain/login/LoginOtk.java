package velvitro.reader.domain.login;

import com.google.gson.annotations.SerializedName;

/**
 * The result of a member's sign-in: whether the member has accepted the library's terms, the
 * language the account uses, the member's ids and the session tokens. It is kept as JSON between
 * launches.
 */
public class LoginOtk {

    @SerializedName("termsAccepted")
    private boolean termsAccepted;

    @SerializedName("locale")
    private String locale;

    @SerializedName("id")
    private String id;

    @SerializedName("externalId")
    private String externalId;

    @SerializedName("refreshToken")
    private RefreshToken refreshToken;

    public LoginOtk(boolean termsAccepted, String locale) {
        this.termsAccepted = termsAccepted;
        this.locale = locale;
    }

    public LoginOtk(boolean termsAccepted, String locale, String id, String externalId, RefreshToken refreshToken) {
        this.termsAccepted = termsAccepted;
        this.locale = locale;
        this.id = id;
        this.externalId = externalId;
        this.refreshToken = refreshToken;
    }

    public boolean getTermsAccepted() {
        return termsAccepted;
    }

    /** The account's language code, or "" when the server sent none. */
    public String getLocale() {
        return locale == null ? "" : locale;
    }

    /** The member's id, or "" when the server sent none. */
    public String getId() {
        return id == null ? "" : id;
    }

    /** The member's id in the library's external system, or "" when the server sent none. */
    public String getExternalId() {
        return externalId == null ? "" : externalId;
    }

    /** The session tokens of this sign-in, or null when the server sent none. */
    public RefreshToken getRefreshToken() {
        return refreshToken;
    }
}
