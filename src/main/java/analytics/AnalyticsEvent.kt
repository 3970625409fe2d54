package analytics

import com.google.gson.annotations.SerializedName

/**
 * One reading session as the statistics service takes it: who read, on which device and app, which
 * loan, how many pages and how far, from when to when (ISO-8601 in UTC).
 */
class AnalyticsEvent {
    @SerializedName("userId") var userId: String? = null
    @SerializedName("device") var device: String? = null
    @SerializedName("appName") var appName: String? = null
    @SerializedName("appVersion") var appVersion: String? = null
    @SerializedName("osVersion") var osVersion: String? = null
    @SerializedName("sessionId") var sessionId: String? = null
    @SerializedName("checkoutId") var checkoutId: String? = null
    @SerializedName("pages") var pages: Int = 0
    @SerializedName("progress") var progress: Float = 0f
    @SerializedName("startDate") var startDate: String? = null
    @SerializedName("endDate") var endDate: String? = null
    @SerializedName("extraData") var extraData: String? = null
}
