package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * One member's rating of a record: who voted and how many stars.
 */
public class UserIdAndVoteList {

    @SerializedName("userId")
    private String userId;

    @SerializedName("vote")
    private float vote;

    public String getUserId() {
        return userId;
    }

    public float getVote() {
        return vote;
    }
}
