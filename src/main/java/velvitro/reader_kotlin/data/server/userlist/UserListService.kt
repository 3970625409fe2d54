/*
 * Retrofit interface for reading lists: a patron's own lists are paged, created, updated and
 * deleted, records are added to or removed from a list, and public lists are searched. Creates,
 * updates and record additions send form-encoded fields from a map, while the public search sends
 * a JSON array body.
 */
package velvitro.reader_kotlin.data.server.userlist

import gv.ListRecordResult
import listsdto.UserListsPageDto
import listsdto.UserListDto
import com.google.gson.JsonArray
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserListService {

    /**
     * The page and perPage arguments go out unchanged as the offset and limit query values.
     */
    @GET("/opac/api/v2/patrons/{userId}/lists")
    suspend fun getUserLists(
        @Path("userId") userId: String,
        @Query("offset") page: Int,
        @Query("limit") perPage: Int
    ): List<UserListDto>

    /**
     * Each map entry becomes one form field, and Retrofit's converter turns the Any values into
     * strings.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists")
    suspend fun postUserList(
        @Path("patronId") patronId: String,
        @FieldMap params: HashMap<String, Any>
    ): UserListDto

    @GET("/opac/api/v2/lists/{listId}")
    suspend fun getList(@Path("listId") listId: Int): UserListDto

    @FormUrlEncoded
    @PUT("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun putUserList(
        @Path("patronId") patronId: String,
        @Path("listId") listId: Int,
        @FieldMap params: HashMap<String, Any>
    ): UserListDto

    @DELETE("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun deleteUserList(@Path("patronId") patronId: String, @Path("listId") listId: Int): UserListDto

    @DELETE("/opac/api/v2/patrons/{patronsId}/lists/{listId}/{recordId}")
    suspend fun deleteRecordFromList(
        @Path("patronsId") patronId: String,
        @Path("listId") listId: Int,
        @Path("recordId") recordId: Int
    ): ListRecordResult

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/lists/{listId}")
    suspend fun postRecordToList(
        @Path("patronsId") patronId: String,
        @Path("listId") listId: Int,
        @FieldMap params: HashMap<String, String>
    ): ListRecordResult

    /**
     * Despite its name this is a POST: the JSON array travels as the body and paging goes as
     * offset and limit.
     */
    @POST("/opac/api/v2/lists")
    suspend fun getPublicList(
        @Query("offset") page: Int,
        @Query("limit") size: Int,
        @Body querys: JsonArray
    ): UserListsPageDto
}
