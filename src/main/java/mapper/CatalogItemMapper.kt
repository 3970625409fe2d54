/*
 * Turns a carousel of the library's collections into a catalogue row. map keeps the carousel's id
 * and title and sets its type to the string of RankingNavigationDirections.GENERIC. It converts
 * each annotation, in order, through the private toRecordUi extension.
 */
package mapper

import carousel.CarouselModel
import models.AnnotationRaw
import velvitro.reader_kotlin.ui.lists.models.RecordUI
import xv.CatalogItem
import xv.RankingNavigationDirections

/** A carousel as the server sends it -> the carousel row of the catalogue's home. */
object CatalogItemMapper {

    /** The library's collections carry their own title, so they are generic carousels. */
    fun map(carousel: CarouselModel): CatalogItem = CatalogItem(
        id = carousel.id,
        type = RankingNavigationDirections.GENERIC.toString(),
        title = carousel.title,
        records = carousel.records.map { it.toRecordUi() },
    )

    /**
     * The record id falls back to the annotation's id, then to an empty string. The cover fills
     * thumbnail, imageUrl and cover, and the description fills description and summary. A single
     * format becomes a one-item list for types and resourceTypes, or null when absent. subjects
     * gives categories and, from its first entry, subject. A physical title is not online, and
     * fields an annotation lacks stay null.
     */
    private fun AnnotationRaw.toRecordUi(): RecordUI = RecordUI(
        recordId = recordId ?: id.orEmpty(),
        ready = available,
        title = title,
        description = description,
        code = isbn,
        thumbnail = cover,
        publisher = publisher,
        imageUrl = cover,
        types = format?.let { listOf(it) },
        category = null,
        series = null,
        edition = null,
        author = author,
        translator = null,
        illustrator = null,
        summary = description,
        subject = subjects?.firstOrNull(),
        creators = creators,
        checksum = null,
        provider = null,
        categories = subjects,
        classification = null,
        studyLevel = null,
        languages = language?.let { listOf(it) },
        flagged = null,
        premium = null,
        pageCount = pageCount,
        size = null,
        online = !isPhysical,
        deleted = null,
        barcode = null,
        accessMode = accessMode,
        shortTitle = null,
        branch = null,
        location = null,
        collection = null,
        suffix = null,
        keywords = null,
        genres = null,
        cover = cover,
        resourceTypes = format?.let { listOf(it) },
        specialFormat = specialFormat,
        physicalFormat = null,
    )
}
