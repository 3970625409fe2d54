package app.config

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import app.library.repository.SessionStore
import app.patron.LoadPolicy
import device.Device
import domain.ReadingProgress
import events.ReadingEvent
import ij.FavoriteInfo
import ij.FavoriteRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import velvitro.reader.utils.network.exceptions.ResponseException
import java.io.IOException
import velvitro.reader.domain.bookshelf.Loan
import velvitro.reader.domain.bookshelf.OpenRecordError
import velvitro.reader.domain.bookshelf.OpenRecordErrorType
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * The member's checkouts with the library's server: the loans of the bookshelf (kept here once
 * loaded, so the plain counts need no request), opening and renewing them, the member's saved
 * titles and their history, the devices the member activated, the sign-up's promotional code, the
 * position last reached in a title, and the download settings the player follows.
 */
class CheckoutsRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionStore
) {

    /** The member's loans as last loaded from the server. */
    private var loans: List<Loan> = emptyList()

    private suspend fun loadLoans(userId: String = getDefaultQuery()): List<Loan> {
        loans = remoteDataSource.getLoansRecords(userId)
        return loans
    }

    /** The kept loans, loaded first when none were loaded yet. */
    private suspend fun keptLoans(): List<Loan> = loans.ifEmpty { loadLoans() }

    /** The loans of the member [query] names (the default query is the signed-in member). */
    fun getRecordsByQuery(query: String): Flow<List<Loan>> = flow {
        emit(loadLoans(query))
    }.flowOn(AppDispatchers.io())

    fun getDefaultQuery(): String = localFileDataSource.getUserId()

    /** The member's loans, loaded again from the server. */
    fun getAllRecords(): Flow<List<Loan>> = getRecordsByQuery(getDefaultQuery())

    fun getRecordCount(): Int = loans.size

    fun hasRecords(): Boolean = loans.isNotEmpty()

    /** Whether the member has loans on the bookshelf, as the server says now. */
    suspend fun getBookshelfState(): Flow<Boolean> = flow {
        emit(loadLoans().isNotEmpty())
    }.flowOn(AppDispatchers.io())

    /** The loan of the record [recordId]; nothing is emitted when the member has none. */
    fun getRecordFlow(recordId: String): Flow<Loan> = flow {
        keptLoans().firstOrNull { it.recordId == recordId }?.let { emit(it) }
    }.flowOn(AppDispatchers.io())

    /** Renews the loan [index] (its id) of the member [userId]; emits the renewed loan. */
    fun getUserRecord(userId: String, index: Int): Flow<Loan> = flow {
        val loan = keptLoans().first { it.id == index }
        val renewed = remoteDataSource.renewLoan(localFileDataSource.refreshToken?.accessToken, userId, loan.id)
        loans = loans.map { if (it.id == renewed.id) renewed else it }
        emit(renewed)
    }.flowOn(AppDispatchers.io())

    /** Returns the loan [id] to the library (the server's checkout return); emits the loan returned. */
    fun returnLoan(id: Int): Flow<Loan> = flow {
        val loan = keptLoans().first { it.id == id }
        remoteDataSource.returnCheckoutLoan(loan.id, getDefaultQuery())
        loans = loans.filterNot { it.id == id }
        emit(loan)
    }.flowOn(AppDispatchers.io())

    /** Whether the loan [id] is still on the bookshelf; [refresh] asks the server first. */
    fun observeAvailability(id: Int, refresh: Boolean): Flow<Boolean> = flow {
        val current = if (refresh) loadLoans() else keptLoans()
        emit(current.any { it.id == id })
    }.flowOn(AppDispatchers.io())

    /**
     * Opens the loan of [catalogKey] (its record id, or the record id and the issue, as the
     * bookshelf keys its rows): the server gives the checkout to open, kept with the loan (for an
     * audiobook lent through the streaming audiobook engine, the engine's checkout); an audio or
     * video checkout without a stream of its own is handed on as well, to be opened in the cloud
     * player (the record's page, unlike the bookshelf, opens only a loan handed on). Fails with
     * [OpenRecordError]: no such loan or no network; the engine's refusal of a session fails as the
     * server's error.
     */
    suspend fun openRecord(catalogKey: String, screenReaderActive: Boolean): Flow<Loan> = flow {
        val loan = keptLoans().firstOrNull { it.recordId == catalogKey || catalogKey.startsWith(it.recordId + "_") }
            ?: throw OpenRecordError(OpenRecordErrorType.NotAvailable)
        val info = try {
            remoteDataSource.getRecordInfo(loan.recordId, loan.issueDate.ifEmpty { null })
        } catch (e: IOException) {
            throw OpenRecordError(OpenRecordErrorType.NoInternetNoStreaming)
        }
        // an audiobook with no stream of the library's own may be lent through the streaming audiobook engine
        val book = if (BookInfoFormat(loan.format).isAudioBook() && info.mediaId.isBlank()) engineCheckout(loan) ?: info else info
        val opened = loan.copy(bookInfo = book)
        loans = loans.map { if (it.id == opened.id) opened else it }
        openedLoans[opened.recordId] = opened
        emit(opened)
    }.flowOn(AppDispatchers.io())

    /**
     * The loan's checkout with the streaming audiobook engine (its chapters and the licence to play
     * them), with a session of the engine kept for the member; null when the engine lends no such title.
     */
    private suspend fun engineCheckout(loan: Loan): domain.BookInfo? {
        val checkout = try {
            remoteDataSource.getQuaneRelDataInfo("checkouts/${loan.id}")
        } catch (e: ResponseException) {
            if (e.statusCode != HTTP_NOT_FOUND) throw e
            null
        } catch (e: IOException) {
            null
        }
        if (checkout == null || checkout.license.id.isEmpty()) return null
        localFileDataSource.saveQuanerelSessionId(getDefaultQuery(), remoteDataSource.getQuaneRelSession(checkout.mediaId))
        return checkout.copy(recordId = loan.recordId)
    }

    /** The kept loan of the record [recordId] (loaded first when none were), or null. */
    suspend fun fetchLoan(recordId: String): Loan? =
        openedLoans[recordId] ?: keptLoans().firstOrNull { it.recordId == recordId }

    /** Whether the opened checkout with the licence [licenseId] is still lent to the member. */
    suspend fun isCheckedOut(licenseId: String): Boolean =
        loadLoans().any { it.recordId == opened(licenseId)?.recordId }

    private fun opened(licenseId: String): Loan? = openedLoans.values.firstOrNull { it.bookInfo?.license?.id == licenseId }

    /** Emits once the checkout with the licence [licenseId] is lent to the member. */
    fun observeCheckout(licenseId: String): Flow<Unit> = flow {
        if (isCheckedOut(licenseId)) emit(Unit)
    }.flowOn(AppDispatchers.io())

    /** The member's saved titles, all of them. */
    fun getCheckouts(userId: String): Flow<List<FavoriteRecord>> = flow {
        val first = remoteDataSource.getFavorites(userId, 0, PAGE_SIZE)
        emit(
            if (first.totalFavorites > first.favorites.size) {
                remoteDataSource.getFavorites(userId, 0, first.totalFavorites).favorites
            } else {
                first.favorites
            }
        )
    }.flowOn(AppDispatchers.io())

    /** The member's saved titles whose title or author holds [query]. */
    fun getCheckoutsFiltered(userId: String, query: String): Flow<List<FavoriteRecord>> =
        getCheckouts(userId).map { records ->
            records.filter { it.title.contains(query, true) || it.author.orEmpty().contains(query, true) }
        }

    /** One page ([page], [size] entries) of the member's saved titles. */
    fun getCheckoutHistory(userId: String, page: Int, size: Int): Flow<FavoriteInfo> = flow {
        emit(remoteDataSource.getFavorites(userId, page, size))
    }.flowOn(AppDispatchers.io())

    /** The devices the member [userId] activated. */
    fun getDevices(userId: String, clientCode: String): Flow<List<Device>> = flow {
        emit(remoteDataSource.getActivatedDevices(userId, clientCode))
    }.flowOn(AppDispatchers.io())

    /** Sends [device]'s changes to the server; emits the device as the server keeps it. */
    fun getDevice(device: Device): Flow<Device> = flow {
        emit(remoteDataSource.updateActivatedDevice(device))
    }.flowOn(AppDispatchers.io())

    /** Sends the sign-up's promotional code; emits true once the server accepted it. */
    fun validatePromoCode(promoCode: String): Flow<Boolean> = flow {
        remoteDataSource.notifyValidateCode(promoCode)
        emit(true)
    }.flowOn(AppDispatchers.io())

    /** The library the member signed in to. */
    fun getClientLibrary(): Flow<ClientLibrary> = flow {
        emit(localFileDataSource.currentLibrary)
    }

    /** The position last saved for the media [recordId], or null when none was saved. */
    fun getReadingProgress(recordId: String): Flow<ReadingProgress?> = flow {
        val saved = try {
            remoteDataSource.getLastListening(recordId, localFileDataSource.getUserId())
        } catch (e: HttpException) {
            if (e.code() != HTTP_NOT_FOUND) throw e
            null
        } catch (e: ResponseException) {
            // the app's client hands a server's error reply on as a ResponseException
            if (e.statusCode != HTTP_NOT_FOUND) throw e
            null
        }
        emit(saved)
    }.flowOn(AppDispatchers.io())

    /** Saves [progress] as the position reached in the media [mediaId]. */
    fun sendReadingProgress(mediaId: String, progress: ReadingProgress): Flow<ReadingProgress> = flow {
        emit(remoteDataSource.postLastListening(mediaId, progress))
    }.flowOn(AppDispatchers.io())

    /** Whether downloads on mobile data are blocked (downloads on Wi-Fi only). */
    /** A reading session (time spent on a title or resource) sent to the library's statistics. */
    suspend fun sendEvent(event: ReadingEvent): Boolean = remoteDataSource.sendEvent(event)

    fun isMobileDownloadBlocked(): Boolean = localFileDataSource.isDownloadOnlyWifi

    /** Whether the download setting allows downloading at all. */
    fun isWifiDownloadAllowed(): Boolean =
        localFileDataSource.getPreferenceInt(DOWNLOAD_TYPE_KEY) != LoadPolicy.NEVER.level

    private companion object {
        /** The loans opened last, by record: the players this one hands them to keep their own repository. */
        val openedLoans = java.util.concurrent.ConcurrentHashMap<String, Loan>()
        const val PAGE_SIZE = 50
        const val HTTP_NOT_FOUND = 404
        const val DOWNLOAD_TYPE_KEY = "settings_download_type"
    }
}
