/*
 * Token record that Gson parses from JSON. Only token and expirationTime are public; id, userId,
 * libraryId and creationTime have no accessor here.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.SerializedName;

public class AuthToken {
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

    @SerializedName("expirationTime")
    public long expirationTime;
}
