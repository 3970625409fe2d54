/*
 * Carries the rating summary that Gson fills from the server's JSON and lets it travel in a
 * Parcel. Only the vote list is guarded against a missing value; the average and counts fall back
 * to zero when absent. The parcel holds the seven numbers and then the votes in one fixed order,
 * which the Parcel constructor reads back in that same order.
 */
package velvitro.reader.record.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A record's ratings as the server sums them: the average, how many members rated it, how many
 * gave each number of stars, and each member's vote.
 */
public class RecordRate implements Parcelable {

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

    /**
     * Left null when the JSON has no votes; writeTypedList then writes a null marker that
     * createTypedArrayList reads back as null, so a missing list stays null across a parcel.
     */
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
        // A new empty list is made on each call when none came, so adding to it changes nothing
        // stored in this object.
        return votes == null ? new ArrayList<>() : votes;
    }

    /** Handed back by the rating screen to the record screen in its result ("value_record_rate"). */
    protected RecordRate(Parcel in) {
        // Same order as writeToParcel: average, total, the one to five star counts, then the
        // votes; any field added must go at the same place in both.
        average = in.readFloat();
        totalRatings = in.readInt();
        oneStarCount = in.readInt();
        twoStarCount = in.readInt();
        threeStarCount = in.readInt();
        fourStarCount = in.readInt();
        fiveStarCount = in.readInt();
        // Each vote is rebuilt through UserIdAndVoteList's CREATOR, so that type must read its
        // fields in the order it writes them.
        votes = in.createTypedArrayList(UserIdAndVoteList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(average);
        dest.writeInt(totalRatings);
        dest.writeInt(oneStarCount);
        dest.writeInt(twoStarCount);
        dest.writeInt(threeStarCount);
        dest.writeInt(fourStarCount);
        dest.writeInt(fiveStarCount);
        // Written last, matching the read of the votes at the end of the Parcel constructor.
        dest.writeTypedList(votes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecordRate> CREATOR = new Creator<RecordRate>() {
        @Override
        public RecordRate createFromParcel(Parcel in) {
            return new RecordRate(in);
        }

        @Override
        public RecordRate[] newArray(int size) {
            return new RecordRate[size];
        }
    };
}
