package app.datasource

import app.auth.ApiServiceFactory
import app.library.repository.ApiService
import app.mapping.toAuthorEntry
import app.mapping.toCategoryModel
import app.mapping.toEventList
import app.mapping.toPagedList
import app.mapping.toProgressDto
import app.mapping.toProgressModel
import app.mapping.toRecordModel
import app.mapping.toUserListDialogModel
import app.prefs.AppPreferences
import author.AuthorEntry
import careerplan.CareerPlanData
import careerplan.Certificate
import carousel.CarouselModel
import carouselmapper.toCarousel
import com.google.gson.Gson
import ij.FavoriteInfo
import invitation.InvitationItem
import invitationmapper.toInvitationItem
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.data.NubePlayerService
import velvitro.reader_kotlin.data.server.CareerPlanService
import velvitro.reader_kotlin.data.server.PartnerLibraryService
import velvitro.reader_kotlin.data.server.RetrofitService
import velvitro.reader_kotlin.data.server.follow.FollowService
import velvitro.reader_kotlin.data.server.history.HistoryService
import velvitro.reader_kotlin.data.server.patrons.PatronsService
import velvitro.reader_kotlin.data.server.userlist.UserListService
import patron.Patron
import reading.ReadingProgress
import userlist.UserListDialogModel

// Part of RetrofitDataSource: the ApiService overrides that load career plans, carousels,
// favorites, followed authors, invitations, reading progress, user lists, patron info and
// progress. Each one asks a Retrofit service for data and maps the response to the model.
@Suppress(
    "LongParameterList",
    "MaxLineLength",
    "ReturnCount",
    "TooManyFunctions",
    "TooGenericExceptionCaught",
    "SwallowedException",
    "UnusedPrivateProperty",
    "Unused"
)
/**
 * Every call builds a fresh service from the factory, so no service instance is held between
 * calls.
 */
class RetrofitDataSource(
    private val services: ApiServiceFactory,
    private val session: AppPreferences,
) : ApiService {

    override suspend fun getCareerPlanHistory(): List<Certificate> {
        val service: CareerPlanService = services.createCareerPlanService()
        return service.getCareerPlanHistory().toEventList()
    }

    override suspend fun getCarrousel(version: String, userId: String): List<CarouselModel> {
        val service: RetrofitService = services.createDefaultRetrofitService()
        val response = service.getCarrousel(version, userId)
        // The raw carousel response is stored as JSON under "CatalogResponse" before mapping, so
        // the cached copy keeps the server shape rather than the mapped CarouselModel list.
        session.putString2("CatalogResponse", Gson().toJson(response))
        return response.map(::toCarousel)
    }

    // A 404 means there is no current career plan.
    override suspend fun getCurrentCareerPlan(): CareerPlanData? = try {
        val service: CareerPlanService = services.createCareerPlanService()
        service.getCurrentCareerPlan().toCategoryModel()
    } catch (exception: Exception) {
        // Only a ResponseException with status 404 becomes null; every other failure, including
        // other HTTP codes, is rethrown to the caller.
        if (exception is ResponseException && exception.statusCode == 404) null else throw exception
    }

    override suspend fun getFavorites(userId: String, from: Int, batchSize: Int): FavoriteInfo {
        val service: RetrofitService = services.createDefaultRetrofitService()
        // from and batchSize are passed through unchanged; paging bounds are left to the server
        // and toPagedList.
        return service.getFavorites(userId, from, batchSize).toPagedList()
    }

    override suspend fun getJalroDex(userId: String): List<AuthorEntry> {
        val service: FollowService = services.createFollowService()
        return service.getJalroDex(userId).map { it.toAuthorEntry() }
    }

    override suspend fun getInvitations(): List<InvitationItem> {
        val service: RetrofitService = services.createDefaultRetrofitService()
        return service.getInvitations().map(::toInvitationItem)
    }

    override suspend fun getLastListening(version: String, userId: String): ReadingProgress {
        val service: NubePlayerService = services.createNubePlayerService()
        // The service takes userId before version, the reverse of this method's parameter order,
        // so the arguments are swapped on purpose.
        return service.getLastListening(userId, version).toProgressDto()
    }

    override suspend fun getLastReading(version: String, userId: String, formats: List<String>): List<ReadingProgress> {
        val service: PartnerLibraryService = services.createPartnerLibraryService()
        val response = service.getLastReading(version, userId, formats)
        // The response is copied to a List before mapping, so each entry becomes one
        // ReadingProgress in response order.
        return response.toList().map { it.toProgressModel() }
    }

    override suspend fun getList(from: Int): UserListDialogModel {
        val service: UserListService = services.createUserListService()
        return service.getList(from).toUserListDialogModel()
    }

    override suspend fun getPatronsInfo(userId: String): Patron {
        val service: PatronsService = services.createPatronsService()
        return service.getPatronsInfo(userId).toRecordModel()
    }

    override suspend fun getProgress(startDate: Int, endDate: Int): HashMap<String, Float> {
        val progress = hashMapOf<String, Float>()
        val service: HistoryService = services.createHistoryService()
        // Entries are keyed by id, so a repeated id keeps the progress of the last entry in the
        // response. An empty response gives an empty map.
        service.getProgress(startDate, endDate).map { progress.put(it.id, it.progress) }
        return progress
    }
}
