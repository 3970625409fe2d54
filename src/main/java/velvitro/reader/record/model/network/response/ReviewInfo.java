/*
 * Turns a server comment into an immutable review, using empty strings for a missing name or
 * comment and copying the vote list, and can then derive a second review that carries the writer's
 * picture. Each review holds a User built either from the initials of the name or from the picture
 * reply. In a Parcel the User is flattened into three strings after the review's own fields and
 * rebuilt from them on reading.
 */
package velvitro.reader.record.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import commentdata.CommentItem;

import velvitro.reader.gamification.model.network.response.PictureResponse;

/**
 * A member's review of a record as the record screen and the review list show it: the comment,
 * its stars, when it was written, who wrote it (with their picture) and who voted it.
 */
public class ReviewInfo implements Parcelable {

    private final String id;
    private final String recordId;
    private final String userId;
    private final String userName;
    private final String date;
    private final float rating;
    private final String comment;
    private final List<String> votes;
    private final User user;

    public ReviewInfo(CommentItem comment, String recordId) {
        this.id = comment.getId();
        this.recordId = recordId;
        this.userId = comment.getUserId();
        // Name and comment become empty strings when absent, while id, userId and date are kept as
        // given, null included.
        this.userName = comment.getUserName() == null ? "" : comment.getUserName();
        this.date = comment.getDate();
        this.rating = comment.getRating();
        this.comment = comment.getComment() == null ? "" : comment.getComment();
        // Copied so that later changes to the comment's own list do not show up in this review.
        this.votes = comment.getVotes() == null ? new ArrayList<>() : new ArrayList<>(comment.getVotes());
        // No picture yet: the avatar url is null and the initials come from the name, e.g. "ana
        // maria lopez" gives "AM", and an empty name gives an empty string.
        this.user = new User(null, this.userName, initialsOf(this.userName));
    }

    /**
     * The same review with its writer's picture (url, or the initials on a colour) added.
     */
    public ReviewInfo(ReviewInfo review, PictureResponse picture) {
        this.id = review.id;
        this.recordId = review.recordId;
        this.userId = review.userId;
        this.userName = review.userName;
        this.date = review.date;
        this.rating = review.rating;
        this.comment = review.comment;
        // The vote list is shared with the source review rather than copied.
        this.votes = review.votes;
        if (picture == null) {
            this.user = review.user;
        } else {
            // Non-empty picture content replaces the initials; otherwise the initials built from
            // the name are kept. The url is taken from the picture even when it is null.
            String initials = picture.getContent() == null || picture.getContent().isEmpty()
                    ? review.user.getInitials() : picture.getContent();
            this.user = new User(picture.getPictureUrl(), review.userName, initials);
        }
    }

    /** The review list's arguments carry the reviews (ReviewListFragment.newInstance). */
    protected ReviewInfo(Parcel in) {
        id = in.readString();
        recordId = in.readString();
        userId = in.readString();
        userName = in.readString();
        date = in.readString();
        rating = in.readFloat();
        comment = in.readString();
        votes = in.createStringArrayList();
        // The three User strings are read as written, avatar url, name, initials; Java evaluates
        // the arguments left to right, which keeps that order.
        user = new User(in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(recordId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(date);
        dest.writeFloat(rating);
        dest.writeString(comment);
        // votes is never null here: the first constructor builds a list, the second copies a
        // non-null one, and the parcel reads back the list that was written.
        dest.writeStringList(votes);
        // user is set in every constructor, so these calls cannot meet a null User.
        dest.writeString(user.getAvatarUrl());
        dest.writeString(user.getName());
        dest.writeString(user.getInitials());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReviewInfo> CREATOR = new Creator<ReviewInfo>() {
        @Override
        public ReviewInfo createFromParcel(Parcel in) {
            return new ReviewInfo(in);
        }

        @Override
        public ReviewInfo[] newArray(int size) {
            return new ReviewInfo[size];
        }
    };

    private static String initialsOf(String name) {
        StringBuilder initials = new StringBuilder();
        // After trimming, the name is split on runs of whitespace, and the first letter of at most
        // the first two non-empty words is upper-cased; the name is never null here because the
        // constructor replaces null with an empty string.
        for (String part : name.trim().split("\\s+")) {
            if (!part.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(part.charAt(0)));
            }
        }
        return initials.toString();
    }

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

    /** The ids of the members who voted this review. */
    public List<String> getVotes() {
        return votes;
    }

    public User getUser() {
        return user;
    }

    /**
     * The review's writer as the row shows them: picture, name, initials.
     */
    public static class User {
        private final String avatarUrl;
        private final String name;
        private final String initials;

        User(String avatarUrl, String name, String initials) {
            this.avatarUrl = avatarUrl;
            // Only the name is guarded: a null name becomes an empty string, while a null url or
            // null initials stay null.
            this.name = name == null ? "" : name;
            this.initials = initials;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getName() {
            return name;
        }

        public String getInitials() {
            return initials;
        }
    }
}
