/*
 * Declares suspend Retrofit calls for reading progress, annotations and device registration on the
 * partner-library server. Progress and annotations are read per library and user and written back
 * as whole LastReading or Annotation2 bodies. Annotations are then changed or removed by
 * annotationId. Only postAnnotation returns a Response, so only its caller sees the HTTP status
 * directly; the other calls throw on a non-2xx reply.
 */
package velvitro.reader_kotlin.data.server

import device.DeviceRegistration
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import annotation.Annotation2
import models.LastReading

interface PartnerLibraryService {

    /**
     * Each entry of bookIdList becomes its own bookIds query parameter, e.g. [a, b] gives
     * ?bookIds=a&bookIds=b. An empty list adds none.
     */
    @GET("/lastReadings/v3/{libraryId}/{userId}")
    suspend fun getLastReading(@Path("libraryId") libraryId: String,
                               @Path("userId") userId: String,
                               @Query("bookIds") bookIdList: List<String>)
    : List<LastReading>

    @POST("/lastReadings/v3")
    suspend fun postLastUses(@Body body: LastReading)
    : Unit

    @GET("/annotations/v2/{libraryId}/{userId}/{resourceId}")
    suspend fun getAnnotationsFromBookId(@Path("libraryId") libraryId: String,
                                         @Path("userId") userId: String,
                                         @Path("resourceId") resourceId: String)
    : List<Annotation2>

    @POST("/annotations/v2") // Post a mark
    suspend fun postAnnotation(@Body body: Annotation2)
    : Response<Unit>

    @PUT("/annotations/v2/{annotationId}") // Put mark data if something changes
    suspend fun putAnnotation(@Path("annotationId") annotationId: String, @Body body: Annotation2)
    : Unit

    @DELETE("/annotations/v2/{annotationId}") // Delete a mark
    suspend fun deleteAnnotation(@Path("annotationId") annotationId: String)
    : Unit

    @POST("/registrations") // Post android device reg
    suspend fun postRegistrationDevice(@Body body: DeviceRegistration)
    : Unit

    @HTTP(method = "DELETE", path = "/registrations", hasBody = true) // Delete android device reg
    suspend fun deleteRegistrationDevice(@Body body: DeviceRegistration)
    : String
}
