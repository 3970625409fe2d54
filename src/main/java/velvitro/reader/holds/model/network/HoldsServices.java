package velvitro.reader.holds.model.network;

import java.util.List;

import holdmodel.Hold;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The library server's holds of a member, a page at a time (offset and limit sent as strings).
 */
public interface HoldsServices {

    @GET("/opac/api/v2/patrons/{userId}/holds")
    Observable<List<Hold>> getHoldsList(@Path("userId") String userId, @Query("offset") String offset,
                                        @Query("limit") String limit);
}
