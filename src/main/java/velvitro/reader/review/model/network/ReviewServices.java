/*
 * Retrofit service for a record's ratings and comments: rating a record, voting on a comment,
 * posting a comment and deleting one. Each call returns an RxJava Observable of the parsed
 * response. The form-encoded methods send their @Field and @FieldMap values in the request body.
 * @Path values fill the URL template, and @Query values are appended as query parameters.
 */
package velvitro.reader.review.model.network;

import java.util.Map;

import velvitro.reader.record.model.network.response.RecordRate;

import commentdata.CommentItem;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The leading slash on each path makes Retrofit resolve it from the host root, dropping any path
 * part of the base URL.
 */
public interface ReviewServices {

    // Generate rate
    @FormUrlEncoded @POST("/opac/api/v2/records/{recordId}/ratings")
    Observable<RecordRate> postRecordRating(@Path("recordId") String recordId, @Field("userId") String userId,
                                            @Field("rate") int rate, @Query("isbn") String isbn);

    // Review vote
    @FormUrlEncoded @POST("/opac/api/v2/records/{recordId}/comments/{commentID}/vote")
    Observable<CommentItem> postVote(@Path("recordId") String recordId,
                                     @Path("commentID") String commentID,
                                     @FieldMap Map<String, String> params);

    // New comment (the library may hold it for moderation: status "PENDING")
    @FormUrlEncoded @POST("/opac/api/v2/records/{recordId}/comments")
    Observable<CommentItem> postComment(@Path("recordId") String recordId, @Field("userId") String userId,
                                        @Field("comment") String comment);

    // Delete one's own comment
    @DELETE("/opac/api/v2/comments/{commentID}")
    Observable<CommentItem> deleteComment(@Path("commentID") String commentID, @Query("userId") String userId);

}
