/*
 * Retrofit interface that fetches the groups a user belongs to, by userId path segment.
 */
package velvitro.reader_kotlin.data.server.user_groups

import app.usergroup.UserGroups
import retrofit2.http.GET
import retrofit2.http.Path

interface UserGroupsService {
	@GET("/opac/api/v2/group/{userId}/groups")
	suspend fun getUserGroups(@Path("userId") userId: String): UserGroups
}
