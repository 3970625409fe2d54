/*
 * Declares the Retrofit calls for the v2 annotations endpoints: list one user's annotations for a
 * resource in a library, create one, and update or delete one by its id. Each call returns an
 * RxJava Observable of the parsed response, and no request is sent until it is subscribed.
 */
package velvitro.reader.reader.annotations.model.network;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

import bookmarks.sync.BookmarkData;

public interface AnnotationReaderService {

    /**
     * Path values fill the URL in the order library, user, resource.
     */
    @GET("annotations/v2/{libraryId}/{userId}/{resourceId}")
    Observable<List<BookmarkData>> getAnnotations(@Path("libraryId") String libraryIdUser, @Path("userId") String userIdUsr, @Path("resourceId") String resourceId);

    @POST("annotations/v2")
    Observable<BookmarkData> postAnnotation(@Body BookmarkData data);

    @PUT("annotations/v2/{annotationId}")
    Observable<BookmarkData> putAnnotation(@Path("annotationId") String annotationId, @Body BookmarkData data);

    @DELETE("annotations/v2/{annotationId}")
    Observable<String> deleteAnnotation(@Path("annotationId") String annotationId);
}
