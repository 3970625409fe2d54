package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A record's ratings as the server sums them: the average, how many members rated it, how many
 * gave each number of stars, and each member's vote.
 */
public class RecordRate {

    @SerializedName("average")
    private float average;

    @SerializedName("totalRatings")
    private int totalRatings;

    @SerializedName("oneStarCount")
    private int oneStarCount;

    @SerializedName("twoStarCount")
    private int twoStarCount;

    @SerializedName("threeStarCount")
    private int threeStarCount;

    @SerializedName("fourStarCount")
    private int fourStarCount;

    @SerializedName("fiveStarCount")
    private int fiveStarCount;

    @SerializedName("votes")
    private List<UserIdAndVoteList> votes;

    public float getAverage() {
        return average;
    }

    public int getTotalRatings() {
        return totalRatings;
    }

    public int getOneStarCount() {
        return oneStarCount;
    }

    public int getTwoStarCount() {
        return twoStarCount;
    }

    public int getThreeStarCount() {
        return threeStarCount;
    }

    public int getFourStarCount() {
        return fourStarCount;
    }

    public int getFiveStarCount() {
        return fiveStarCount;
    }

    /** Each member's vote; empty when the server sent none. */
    public List<UserIdAndVoteList> getVotes() {
        return votes == null ? new ArrayList<>() : votes;
    }
}
