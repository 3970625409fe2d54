package velvitro.reader.record.model.network;

import models.ItemRaw;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The library server's copies (items) of a record for a member: how many there are and which.
 */
public interface RecordServices {

    @GET("/opac/api/v2/records/{recordId}/items")
    Observable<ItemRaw> getRecordAvailability(@Path("recordId") String recordId, @Query("patronId") String userId);
}
