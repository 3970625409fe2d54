/*
 * Retrofit interface to upload or delete a patron's picture, both addressed by the userId path
 * segment.
 */
package velvitro.reader_kotlin.data.server.picture

import okhttp3.MultipartBody
import vu.GetUserPictureResponse
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import rx.Observable

interface PicturePatronsService {
    /**
     * Upload is a multipart POST that returns an RxJava Observable, so the request runs when
     * subscribed, unlike the suspend delete.
     */
    @Multipart
    @POST("/opac/api/v2/patrons/{userId}/picture")
    fun postPatronUserPicture(
        @Path("userId") userId: String,
        @Part file: MultipartBody.Part
    ): Observable<GetUserPictureResponse>

    @DELETE("/opac/api/v2/patrons/{userId}/picture")
    suspend fun deletePatronUserPicture(
        @Path("userId") userId: String
    )
}
