/*
 * Builds the app's BookInfo from an audiobook resource response. Each missing part is filled with
 * "", 0L or an empty list, so the result never holds nulls.
 */
package app.mapping

import app.quanerel.QuaneRelResourceResponse
import audiobookdto.AudiobookChapterDto
import audiobookdto.AudiobookCheckoutDto
import audiobookdto.AudiobookContentDto
import domain.AudioChapter
import domain.BookInfo
import domain.LicenseRequest
import domain.PublisherInfo

/**
 * The loan id becomes the first field and the second is always "". A null checkout gives an empty
 * media id and an all-"" license.
 */
fun QuaneRelResourceResponse.toBookCheckout(): BookInfo = BookInfo(
    otkLoanId.toString(),
    "",
    checkout?.mediaId ?: "",
    audiobook?.chapters?.map { it.toAudioChapter() } ?: emptyList(),
    audiobook?.toQuaneRelAuthor() ?: PublisherInfo("", 0L, ""),
    checkout?.toTitleInfo() ?: LicenseRequest("", "", "", ""),
)

/**
 * The name, size and type become the publisher info, with "" or 0L when absent.
 */
fun AudiobookContentDto.toQuaneRelAuthor(): PublisherInfo = PublisherInfo(
    name ?: "",
    size ?: 0L,
    type ?: "",
)

/**
 * The four license keys are kept in expires, content, bundle, license order.
 */
fun AudiobookCheckoutDto.toTitleInfo(): LicenseRequest = LicenseRequest(
    expires ?: "",
    contentKey ?: "",
    bundleKey ?: "",
    licenseId ?: "",
)

fun AudiobookChapterDto.toAudioChapter(): AudioChapter = AudioChapter(
    chapterNumber,
    duration,
    partNumber,
)
