/*
 * Gson model for one page of followed user lists; the paging counters are nullable, while the
 * page's entries arrive under the JSON key items.
 */
package app.followed

import com.google.gson.annotations.SerializedName

data class GetFollowedUserListResponse (
    @SerializedName("numPages")
    var numPages: Int?,
    
    @SerializedName("itemsTotal")
    var itemsTotal: Int?,
    
    @SerializedName("itemsPerPage")
    var itemsPerPage: Int?,
    
    @SerializedName("page")
    var page: Int?,
    
    @SerializedName("items")
    var items: List<FollowedUserListResponse>
)
