package velvitro.reader.domain.login;

import com.google.gson.annotations.SerializedName;

/**
 * The result of a member's sign-in: whether the member has accepted the library's terms, and the
 * language the account uses. It is kept as JSON between launches.
 */
public class LoginOtk {

    @SerializedName("termsAccepted")
    private boolean termsAccepted;

    @SerializedName("locale")
    private String locale;

    public LoginOtk(boolean termsAccepted, String locale) {
        this.termsAccepted = termsAccepted;
        this.locale = locale;
    }

    public boolean getTermsAccepted() {
        return termsAccepted;
    }

    /** The account's language code, or "" when the server sent none. */
    public String getLocale() {
        return locale == null ? "" : locale;
    }
}
