/*
 * Gson body for the session POST: a fixed listener id and a one-element array holding the given
 * account id.
 */
package velvitro.reader.quanerel.model.network;

import com.google.gson.annotations.SerializedName;


public class SessionRequest {

    @SerializedName("external_listener_id")
    String externalListenerId = "Nubeplayer";

    @SerializedName("account_ids")
    String[] accountIds;

    public SessionRequest(String accountId) {
        accountIds = new String[1];
        accountIds[0] = accountId;
    }
}
