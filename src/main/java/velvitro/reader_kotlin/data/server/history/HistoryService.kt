/*
 * Reads and edits the signed-in user's history: paged history and progress lists, hiding one item
 * or all items, and consumption time per patron. Apart from the consumption time call, no patron
 * id appears in these requests.
 */
package velvitro.reader_kotlin.data.server.history

import history.ConsumptionTime
import history.ProgressItem
import history.UserHistoryPage
import com.google.gson.JsonArray
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HistoryService {

    /**
     * Declared Unit, so any response body is ignored; an error status still throws.
     */
    @PUT("/opac/api/v2/user-history/hide-item")
    suspend fun putHideItem(
        @Query("recordId") recordId: String,
        @Query("type") type: String
    ): Unit

    /**
     * Sends no parameters at all and returns nothing.
     */
    @PUT("/opac/api/v2/user-history/hide-all")
    suspend fun putHideAllItems()

    @GET("/opac/api/v2/user-history")
    suspend fun getUserHistoryList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): UserHistoryPage

    /**
     * Uses the same page and size query pair as the history list.
     */
    @GET("/opac/api/v2/user-history/progress")
    suspend fun getProgress(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): List<ProgressItem>

    /**
     * Despite the get prefix this is a POST with a body, and start is a Long.
     */
    @POST("/opac/api/v2/patrons/{patronId}/consumption-time")
    suspend fun getConsumptionTime(
        @Path("patronId") patronId: String,
        @Query("start") startDate: Long,
        @Body body: JsonArray
    ): List<ConsumptionTime>
}
