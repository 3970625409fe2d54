package mapping

import account.TokenRefresh
import app.notifications.GetNotificationResponse
import domain.ReadingProgress
import domain.SeriesSource
import holds.CancelHoldResult
import holds.HoldResult
import library.CheckoutLoanResult
import library.NotificationModel
import requests.LastPositionRequest
import model.BookModel
import model.RecordSummary
import results.CheckoutResult
import statistics.LinkStatistics
import velvitro.reader.domain.login.RefreshToken

/** The server's answers turned into the app's models, and the app's models into its requests. */

fun GetNotificationResponse.toNotificationModel(): NotificationModel = NotificationModel(
    id.orEmpty(),
    subject.orEmpty(),
    content.orEmpty(),
    byEmail,
    notifyApps,
    dateCreated,
    unread,
    manual,
)

/** A hold of the member's list. */
fun toBookModel(record: HoldResult): BookModel = BookModel(
    record.id,
    record.holdId ?: record.id.toString(),
    record.recordId ?: record.record?.recordId.orEmpty(),
    record.title ?: record.record?.title.orEmpty(),
    record.author ?: record.record?.author.orEmpty(),
    record.cover ?: record.record?.cover.orEmpty(),
    record.format ?: record.record?.format.orEmpty(),
    record.status.orEmpty(),
    record.position,
    record.requestDate.orEmpty(),
    record.availableDate.orEmpty(),
    record.expirationDate.orEmpty(),
    record.autoAccept,
)

/** A hold the server cancelled. */
fun HoldResult.toCancelHoldResult(): CancelHoldResult = CancelHoldResult(
    holdId ?: id.toString(),
    recordId.orEmpty(),
    status.orEmpty(),
    cancelDate.orEmpty(),
)

fun CheckoutResult.toRecordSummary(): RecordSummary = RecordSummary(
    result.orEmpty(),
    id,
    recordId.orEmpty(),
    status.orEmpty(),
    dueDate.orEmpty(),
    returnDate.orEmpty(),
    downloadUrl.orEmpty(),
    licenseUrl.orEmpty(),
)

fun CheckoutResult.toCheckoutLoanResult(): CheckoutLoanResult = CheckoutLoanResult(
    result.orEmpty(),
    id,
    recordId.orEmpty(),
    status.orEmpty(),
    dueDate.orEmpty(),
    downloadUrl.orEmpty(),
    url.orEmpty(),
    licenseUrl.orEmpty(),
)

/** The visit of a series' link, as the link statistics count it. */
fun SeriesSource.toLinkStatistics(): LinkStatistics = LinkStatistics(id, url, type)

/** Where the member is in a copy (media), as the player's server keeps it. */
fun ReadingProgress.toLastMediaRequest(): LastPositionRequest = LastPositionRequest(
    userId = userId,
    position = position.toLongOrNull() ?: 0L,
    chapter = chapter.toIntOrNull() ?: 0,
)

fun TokenRefresh.toRefreshToken(): RefreshToken = RefreshToken(
    tokenType,
    accessToken,
    expiresIn,
    refreshToken,
    null,
)
