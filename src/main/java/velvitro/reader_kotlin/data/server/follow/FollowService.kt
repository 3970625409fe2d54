/*
 * Follows and unfollows authors and user lists for a patron, and reads what is currently followed.
 * The single follow and unfollow calls post form fields with the author or list id. The
 * unfollow-all calls post with no body and parse a list from the reply.
 */
package velvitro.reader_kotlin.data.server.follow

import app.followed.FollowedAuthorResponse
import app.followed.FollowedUserListResponse
import app.followed.GetFollowedUserListResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FollowService {

    @GET("/opac/api/v2/patrons/{patronId}/authors/followed")
    suspend fun getFollowedAuthors(
        @Path("patronId") patronId: String
    ) : List<FollowedAuthorResponse>

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/follow")
    suspend fun postFollowAuthor(
        @Path("patronId") patronId: String,
        @Field("author") author: String
    ) : FollowedAuthorResponse

    /**
     * A List field is sent as one author pair per element, so several authors go in a single
     * request; an empty list sends no author field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow")
    suspend fun postUnFollowAuthor(
        @Path("patronId") patronId: String,
        @Field("author") authors: List<String>
    ) : List<FollowedAuthorResponse>

    /**
     * Carries no form annotation or fields; the patron id in the path is the only input.
     */
    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow-all")
    suspend fun postUnFollowAllAuthors(
        @Path("patronId") patronId: String
    ) : List<FollowedAuthorResponse>

    /**
     * pageNumber fills the offset parameter and pageSize fills limit, so whatever the caller
     * passes is sent as is under those names.
     */
    @GET("/opac/api/v2/patrons/{patronId}/lists/followed")
    suspend fun getFollowedUserList(
        @Path("patronId") patronId: String,
        @Query(value = "offset") pageNumber: Int,
        @Query(value = "limit") pageSize: Int,
    ) : GetFollowedUserListResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists/follow")
    suspend fun postFollowUserList(
        @Path("patronId") patronId: String,
        @Field("listId") followedUserListID: Int
    ) : FollowedUserListResponse

    /**
     * The list id travels in the form body, not in the path.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists/unfollow")
    suspend fun postUnFollowUserList(
        @Path("patronId") patronId: String,
        @Field("listId") userListId: Int
    ) : FollowedUserListResponse

    @POST("/opac/api/v2/patrons/{patronId}/lists/unfollow-all")
    suspend fun postUnFollowAllUserList(
        @Path("patronId") patronId: String
    ) : List<FollowedUserListResponse>

}
