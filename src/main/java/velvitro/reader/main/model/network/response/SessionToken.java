/*
 * Session token record that Gson parses from JSON. Only token and expiresIn are public; id,
 * userId, libraryId and creationTime have no accessor here.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.SerializedName;

public class SessionToken {
    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("libraryId")
    private String libraryId;

    @SerializedName("token")
    public String token;

    @SerializedName("creationTime")
    private long creationTime;

    @SerializedName("expiresIn")
    public long expiresIn;
}
