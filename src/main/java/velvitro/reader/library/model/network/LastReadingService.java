package velvitro.reader.library.model.network;

import progress.ProgressResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

/** Retrofit endpoint that sends the reading service where the member left a book. */
public interface LastReadingService {
    @POST("/lastReadings/v3")
    Single<ProgressResponse> postLastReading(@Body ProgressResponse body);
}
