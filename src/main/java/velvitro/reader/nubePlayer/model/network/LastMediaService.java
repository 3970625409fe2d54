/*
 * Declares the HTTP calls for a media item's saved playback position and its cue list; Retrofit
 * turns each method into a request where mediaId fills the {mediaId} path segment.
 */
package velvitro.reader.nubePlayer.model.network;

import cue.CueDeleteResult;

import events.BookmarkItem;

import mediaposition.MediaPosition;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints for playback positions and cues of a media item; every call returns an Observable
 * stream instead of a direct result.
 */
public interface LastMediaService {
    /**
     * Reads the position stored for one user, who is sent as the userId query parameter.
     */
    @GET("media/{mediaId}/position")
    Observable<MediaPosition> getLastMedia(@Path("mediaId") String mediaId, @Query("userId") String userId);

    @POST("media/{mediaId}/position")
    Observable<MediaPosition> postLastMedia(@Path("mediaId") String mediaId, @Query("userId") String userId, @Body MediaPosition mediaPosition);

    /**
     * Targets one existing position by positionId and carries no userId, unlike the other two
     * position calls.
     */
    @PUT("media/{mediaId}/position/{positionId}")
    Observable<MediaPosition> putLastMedia(@Path("mediaId") String mediaId, @Path("positionId") String positionId, @Body MediaPosition mediaPosition);

    @POST("media/{mediaId}/cue")
    Observable<CueDeleteResult> postBookmarkMedia(@Path("mediaId") String mediaId, @Body BookmarkItem bookmark);

    /**
     * Returns the user's cues as a list of CueDeleteResult, the same type the single-cue calls
     * emit.
     */
    @GET("media/{mediaId}/cue")
    Observable<List<CueDeleteResult>> getBookmarkMedia(@Path("mediaId") String mediaId, @Query("userId") String userId);

    /**
     * Sends a POST with no body, so only the two path ids identify the cue.
     */
    @POST("media/{mediaId}/cue/{bookmarkId}")
    Observable<CueDeleteResult> deleteBookmarkMedia(@Path("mediaId") String mediaId, @Path("bookmarkId") String bookmarkId);
}
