package app.auth

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import velvitro.reader_kotlin.data.NubePlayerService
import velvitro.reader_kotlin.data.server.ActivationService
import velvitro.reader_kotlin.data.server.CareerPlanService
import velvitro.reader_kotlin.data.server.PartnerLibraryService
import velvitro.reader_kotlin.data.server.QuaneRelService
import velvitro.reader_kotlin.data.server.RetrofitService
import velvitro.reader_kotlin.data.server.bookclub.BookClubService
import velvitro.reader_kotlin.data.server.challenges.ChallengesService
import velvitro.reader_kotlin.data.server.events.EventsService
import velvitro.reader_kotlin.data.server.follow.FollowService
import velvitro.reader_kotlin.data.server.history.HistoryService
import velvitro.reader_kotlin.data.server.hold.HoldService
import velvitro.reader_kotlin.data.server.media.MediaService
import velvitro.reader_kotlin.data.server.notifications.NotificationsService
import velvitro.reader_kotlin.data.server.onboarding.OnboardingService
import velvitro.reader_kotlin.data.server.patrons.PatronsService
import velvitro.reader_kotlin.data.server.picture.PicturePatronsService
import velvitro.reader_kotlin.data.server.statistics.StatisticsService
import velvitro.reader_kotlin.data.server.user_groups.UserGroupsService
import velvitro.reader_kotlin.data.server.userlist.UserListService

/**
 * Builds the Retrofit services of the app's remote APIs, each against its own host: the
 * library's OPAC API ([libraryUrl]), the app's own backend ([baseUrl]: reading history and
 * statistics), the streaming audiobook engine ([findAwayUrl]), the cloud player
 * ([nubePlayerUrl]), the directory of client libraries ([velvitroClientUrl]) and device
 * activation ([libraryActivationUrl]). Every service goes through [client], which carries the
 * app's interceptors.
 */
class ApiServiceFactory(
    private val libraryUrl: String,
    private val baseUrl: String,
    private val findAwayUrl: String,
    private val nubePlayerUrl: String,
    private val velvitroClientUrl: String,
    private val libraryActivationUrl: String,
    private val client: OkHttpClient,
) {

    private val gson = GsonBuilder().setLenient().create()

    private fun <T> create(url: String, service: Class<T>): T = Retrofit.Builder()
        // Retrofit needs a base URL that ends in a slash.
        .baseUrl(if (url.endsWith("/")) url else "$url/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(service)

    fun createDefaultRetrofitService(): RetrofitService = create(libraryUrl, RetrofitService::class.java)

    /** The OPAC API of another host, for example a library's own login server. */
    fun createRetrofitServiceFor(url: String): RetrofitService = create(url, RetrofitService::class.java)

    /** The directory of client libraries. */
    fun velvitroService(): RetrofitService = create(velvitroClientUrl, RetrofitService::class.java)

    fun createActivationService(): ActivationService =
        create(libraryActivationUrl, ActivationService::class.java)

    fun createBookClubService(): BookClubService = create(libraryUrl, BookClubService::class.java)

    fun createCareerPlanService(): CareerPlanService = create(libraryUrl, CareerPlanService::class.java)

    fun createChallengesService(): ChallengesService = create(libraryUrl, ChallengesService::class.java)

    fun createEventsService(): EventsService = create(libraryUrl, EventsService::class.java)

    fun createFollowService(): FollowService = create(libraryUrl, FollowService::class.java)

    fun createHistoryService(): HistoryService = create(baseUrl, HistoryService::class.java)

    fun createHoldService(): HoldService = create(libraryUrl, HoldService::class.java)

    fun createNotificationsService(): NotificationsService =
        create(libraryUrl, NotificationsService::class.java)

    fun createOnboardingService(): OnboardingService = create(libraryUrl, OnboardingService::class.java)

    fun createPatronsService(): PatronsService = create(libraryUrl, PatronsService::class.java)

    fun createPicturePatronsService(): PicturePatronsService =
        create(libraryUrl, PicturePatronsService::class.java)

    fun createUserGroupsService(): UserGroupsService = create(libraryUrl, UserGroupsService::class.java)

    fun createUserListService(): UserListService = create(libraryUrl, UserListService::class.java)

    fun createPartnerLibraryService(): PartnerLibraryService =
        create(baseUrl, PartnerLibraryService::class.java)

    fun createStatisticsService(): StatisticsService = create(baseUrl, StatisticsService::class.java)

    fun createQuaneRelService(): QuaneRelService = create(findAwayUrl, QuaneRelService::class.java)

    fun createNubePlayerService(): NubePlayerService = create(nubePlayerUrl, NubePlayerService::class.java)

    /** The media positions and bookmarks API at the given host. */
    fun createMediaService(url: String): MediaService = create(url, MediaService::class.java)
}
