package app.datasource

import app.auth.ApiServiceFactory
import app.library.repository.ApiService
import app.mapping.toAnnotation
import app.mapping.toBadgeModel
import app.mapping.toBookmarkViewExtended
import app.mapping.toDevice
import app.mapping.toHighlightModel
import app.mapping.toLabelModel
import app.mapping.toRecordPreviewModel
import app.mapping.toUserListDialogModel
import app.model.Annotation2
import app.model.BadgeModel
import app.model.BookClubExperience
import app.model.Bookmark
import app.model.Device
import app.model.RecordPreviewModel
import app.model.UserListDialogModel
import app.prefs.AppPreferences
import com.google.gson.JsonObject
import onboarding.OnboardingResponse

// Remote calls of the RetrofitDataSource class for user lists, bookmarks, passwords,
// invitations, RSS items, onboarding, devices, annotations, badges and book club data.
class RetrofitDataSource(
    private val services: ApiServiceFactory,
    private val session: AppPreferences,
) : ApiService {

    override suspend fun deleteUserList(listId: String, listItemId: Int): UserListDialogModel {
        val service = services.createUserListService()
        val response = service.deleteUserList(listId, listItemId)
        return response.toUserListDialogModel()
    }

    /**
     * The media service is built per call for the given library URL, so bookmarks are fetched from
     * that library's host.
     */
    override suspend fun getBookmarks(libraryUrl: String, bookId: String, token: String): List<Bookmark> {
        val mediaService = services.createMediaService(libraryUrl)
        return mediaService.getBookmarkMedia(bookId, token)
            .map { it.toHighlightModel() }
    }

    /**
     * Sends both passwords and the session token in the request body, keyed by the patron id in
     * the path.
     */
    override suspend fun updatePassword(newPassword: String, currentPassword: String, patronId: String, token: String) {
        val body = JsonObject().apply {
            addProperty("currentPassword", currentPassword)
            addProperty("newPassword", newPassword)
            addProperty("session", token)
        }
        val patronService = services.createPatronsService()
        patronService.postPatronsInfo(patronId, body)
    }

    override suspend fun sendBookmark(libraryUrl: String, bookmark: Bookmark): Bookmark {
        val mediaService = services.createMediaService(libraryUrl)
        val body = bookmark.toBookmarkViewExtended()
        return mediaService.postBookmarkMedia(bookmark.bookId, body)
            .toHighlightModel()
    }

    /**
     * Calls the default service with the fixed query values "HTML", "no" and "yes" and returns
     * only the "redirect" field of the JSON reply as a string, so a reply without that field fails
     * here instead of returning an empty value.
     */
    override suspend fun getHTMLFiles(libraryUrl: String): String {
        val service = services.createDefaultRetrofitService()
        return service.getHTMLFiles(libraryUrl, "HTML", "no", "yes")["redirect"].asString
    }

    override suspend fun forwardInvitation(invitationId: Int): Boolean {
        val service = services.createDefaultRetrofitService()
        val response = service.forwardInvitation(invitationId)
        // Reports success only when the reply's count is positive; a count of zero or less means
        // false.
        return response.count > 0
    }

    override suspend fun getRssItem(rssFeedUrl: String, pageSize: Int, page: Int): List<RecordPreviewModel> {
        val service = services.createDefaultRetrofitService()
        val response = service.getRssItems(rssFeedUrl, pageSize, page)
        // Items with an empty link are dropped before mapping, so the result can hold fewer than
        // pageSize entries even when the page is full.
        return response.items
            .filter { it.link.isNotEmpty() }
            .map { it.toRecordPreviewModel(rssFeedUrl) }
    }

    override suspend fun getOnboardingResponse(token: String): List<OnboardingResponse> {
        val service = services.createOnboardingService()
        return service.getResponse(token)
            .map { it.toLabelModel() }
    }


    override suspend fun getActivatedDevices(patronId: String, token: String): List<Device> {
        val service = services.createActivationService()
        // The service takes the token before the patron id, the reverse of this method's parameter
        // order.
        return service.getActivatedDevices(token, patronId)
            .map { it.toDevice() }
    }

    override suspend fun getAnnotationsFromBookId(libraryUrl: String, bookId: String, token: String): List<Annotation2> {
        val partnerService = services.createPartnerLibraryService()
        return partnerService.getAnnotationsFromBookId(libraryUrl, bookId, token)
            .map { it.toAnnotation() }
    }

    override suspend fun getBadges(token: String): List<BadgeModel> {
        val service = services.createDefaultRetrofitService()
        return service.getBadges(token)
            .map { it.toBadgeModel() }
    }

    override suspend fun getBookClubCarousel(token: String): List<BookClubExperience> {
        return services.createBookClubService().getBookClubCarousel(token)
    }

    override suspend fun getBookClubUrl(libraryUrl: String, token: String): String {
        val bookClubService = services.createBookClubService()
        val response = bookClubService.getBookClubUrl(libraryUrl, token)
        // A missing body gives an empty string rather than null, so callers cannot tell an empty
        // reply from an absent one; string() reads the whole body into memory.
        return response.body()?.string() ?: ""
    }


}
