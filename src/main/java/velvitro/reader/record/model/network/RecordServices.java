package velvitro.reader.record.model.network;

import java.util.List;

import app.followed.FollowedAuthorResponse;
import models.ItemRaw;
import models.RecordMediaInfo;
import network.RecordResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The library server's copies (items) of a record for a member: how many there are and which.
 * Also the record screen's other requests: the record itself, its content, recommendations, the
 * member's hold cancel and the record author's follow.
 */
public interface RecordServices {

    @GET("/opac/api/v2/records/{recordId}/items")
    Observable<ItemRaw> getRecordAvailability(@Path("recordId") String recordId, @Query("patronId") String userId);

    /** A page of the items of an RSS record's feed (none for another record). */
    @GET("/opac/api/v2/records/{recordId}/items")
    Observable<rss.RssItems> getRssItems(@Path("recordId") String recordId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/opac/api/v2/records/{recordId}")
    Observable<RecordResponse> getRecord(@Path("recordId") String recordId, @Query("patronId") String userId);

    /** A record's issues or physical copies; an issue date narrows them to that issue. */
    @GET("/opac/api/v2/records/{recordId}/info")
    Observable<ItemRaw> getRecordItems(@Path("recordId") String recordId, @Query("issueDate") String issueDate);

    /** The files that open a record's content. */
    @GET("/opac/api/v2/records/{recordId}/info")
    Observable<List<RecordMediaInfo>> getRecordMedia(@Path("recordId") String recordId, @Query("format") String format);

    @GET("/opac/api/v2/patrons/{patronId}/recommendations?showExperiences=true")
    Observable<List<RecordResponse>> getRecommendations(@Path("patronId") String patronId);

    @POST("/opac/api/v2/holds/{holdId}/cancel")
    Observable<Object> cancelHold(@Path("holdId") String holdId);

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/follow")
    Observable<FollowedAuthorResponse> followAuthor(@Path("patronId") String patronId, @Field("author") String author);

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow")
    Observable<List<FollowedAuthorResponse>> unfollowAuthor(@Path("patronId") String patronId, @Field("author") String author);
}
