/*
 * Holds one vote entry that Gson fills from the JSON keys "userId" and "vote", and that Android
 * can pass between components as a Parcelable. The parcel constructor and writeToParcel must
 * handle the fields in the same order, userId then vote.
 */
package velvitro.reader.record.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One member's rating of a record: who voted and how many stars.
 */
public class UserIdAndVoteList implements Parcelable {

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

    /**
     * Reads in the order writeToParcel writes; changing either one alone would misalign the
     * values.
     */
    protected UserIdAndVoteList(Parcel in) {
        userId = in.readString();
        vote = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeFloat(vote);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<UserIdAndVoteList> CREATOR = new Creator<UserIdAndVoteList>() {
        @Override
        public UserIdAndVoteList createFromParcel(Parcel in) {
            return new UserIdAndVoteList(in);
        }

        @Override
        public UserIdAndVoteList[] newArray(int size) {
            return new UserIdAndVoteList[size];
        }
    };
}
