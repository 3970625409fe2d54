/*
 * Gson model for a user's status. Both fields are deserialized, but only status has a getter.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class UserStatus {

    @SerializedName("userId")
    private String userId;

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
