/*
 * Retrofit interface that returns raw response bodies for file downloads, either from any full URL
 * or from a record's free download endpoint.
 */
package velvitro.reader_kotlin.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {
    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it; the Range header
     * allows a partial fetch.
     */
    @Streaming
    @GET
    fun download(
        @Header("Range") range: String,
        @Header("Cookie") cookie: String,
        @Url fileUrl: String
    ): Call<ResponseBody>

    @Streaming
    @POST("/opac/api/v2/records/{recordId}/download")
    @FormUrlEncoded
    fun downloadFreeResource(
        @Header("Authorization") authorization: String,
        @Path("recordId") recordId: String,
        @FieldMap paths: HashMap<String, String>
    ): Call<ResponseBody>
}
