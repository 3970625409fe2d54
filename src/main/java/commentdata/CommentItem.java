package commentdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A member's review of a record as the library sends it: its id, who wrote it, when, the stars,
 * the text and the members who voted on it (the library keys each vote by the voter's id).
 */
public class CommentItem {

    @SerializedName("id")
    private String id;

    @SerializedName(value = "patronId", alternate = {"userId"})
    private String userId;

    @SerializedName(value = "author", alternate = {"userName"})
    private String userName;

    @SerializedName("date")
    private String date;

    @SerializedName(value = "rate", alternate = {"rating"})
    private float rating;

    @SerializedName(value = "comment", alternate = {"text"})
    private String comment;

    @SerializedName("votes")
    private Map<String, Boolean> votes;

    /** The moderation state of a comment just posted ("PENDING" while it awaits approval). */
    @SerializedName("status")
    private String status;

    /** The comments an answer about several of them carries (a vote's answer: the record's comments). */
    @SerializedName("results")
    private List<CommentItem> results;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    public float getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    /** The ids of the members who voted on the review, or null when the library sent none. */
    public List<String> getVotes() {
        return votes == null ? null : new ArrayList<>(votes.keySet());
    }

    /** "" when the library sent no state: the comment is published. */
    public String getStatus() {
        return status == null ? "" : status;
    }

    /** The comments this answer carries: its list, or this one comment when the answer is a single comment. */
    public List<CommentItem> getResults() {
        if (results != null) {
            return results;
        }
        List<CommentItem> single = new ArrayList<>();
        single.add(this);
        return single;
    }
}
