/*
 * Holds the token set from a login response, mapped by Gson from the named JSON keys, and converts
 * it to a RefreshToken. Empty strings and an expiry of -1 are the defaults for a set that holds no
 * data.
 */
package velvitro.reader.logIn.model.models;

import com.google.gson.annotations.SerializedName;

import com.google.gson.annotations.Expose;

import velvitro.reader.domain.login.RefreshToken;

public class AuthTokens {

    @Expose
    @SerializedName("tokenType")
    private String tokenType = "";

    @Expose
    @SerializedName("accessToken")
    private String accessToken = "";

    /**
     * -1 stands for no expiry given; isValid requires a value above zero.
     */
    @Expose
    @SerializedName("expiresIn")
    private long expiresIn = -1;

    @Expose
    @SerializedName("refreshToken")
    private String refreshToken = "";

    @Expose
    @SerializedName("idToken")
    private String idToken = "";

    /**
     * A null access token, such as one stored through the setter, is returned as an empty string.
     */
    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getRefreshToken() {
        return refreshToken == null ? "" : refreshToken;
    }

    /**
     * Example: expiresIn 3600 with access "a" and refresh "" gives false; all three must be
     * present.
     */
    public boolean isValid() {
        return expiresIn > 0 && (accessToken != null && !accessToken.isEmpty()) && (refreshToken != null && !refreshToken.isEmpty());
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Passes the raw fields rather than the null-guarded getters, so a null token reaches
     * RefreshToken unchanged.
     */
    public RefreshToken toRefreshToken() {
        return new RefreshToken(tokenType, accessToken, expiresIn, refreshToken, idToken);
    }
}
