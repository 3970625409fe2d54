/*
 * Carries a catalogue record's fields between screens as a Parcelable. values() lists every
 * constructor property in declaration order, and writeToParcel writes each one as a typed value.
 * CREATOR reads the values back one by one into the constructor in that same order. The two
 * sequences must stay aligned whenever a property is added, removed or moved, since nothing ties a
 * value to its name.
 */
package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A catalogue record as the list and search screens hold it; Record(RecordUI) copies it into the
 * search results.
 */
data class RecordUI(
    val recordId: String,
    val ready: Boolean?,
    val title: String?,
    val description: String?,
    val code: String?,
    val thumbnail: String?,
    val publisher: String?,
    val imageUrl: String?,
    val types: List<String>?,
    val category: String?,
    val series: String?,
    val edition: String?,
    val author: String?,
    val translator: String?,
    val illustrator: String?,
    val summary: String?,
    val subject: String?,
    val creators: List<String>?,
    val checksum: String?,
    val provider: String?,
    val categories: List<String>?,
    val classification: String?,
    val studyLevel: String?,
    val languages: List<String>?,
    val flagged: Boolean?,
    val premium: Boolean?,
    val pageCount: Int?,
    val size: Int?,
    val online: Boolean?,
    val deleted: Boolean?,
    val barcode: String?,
    val accessMode: String?,
    val shortTitle: String?,
    val branch: String?,
    val location: String?,
    val collection: String?,
    val suffix: String?,
    val keywords: List<String>?,
    val genres: List<String>?,
    val cover: String?,
    val resourceTypes: List<String>?,
    val specialFormat: String?,
    val physicalFormat: String?
) : Parcelable {

    /**
     * Must name every property exactly once, in constructor order: its 43 entries match the 43
     * next() calls in createFromParcel.
     */
    private fun values(): List<Any?> = listOf(
        recordId, ready, title, description, code, thumbnail, publisher, imageUrl, types, category,
        series, edition, author, translator, illustrator, summary, subject, creators, checksum,
        provider, categories, classification, studyLevel, languages, flagged, premium, pageCount,
        size, online, deleted, barcode, accessMode, shortTitle, branch, location, collection,
        suffix, keywords, genres, cover, resourceTypes, specialFormat, physicalFormat
    )

    // Every field in declaration order; the CREATOR reads them back in the same order.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue tags each value with its type, so nulls, Booleans, Ints, Strings and the
        // string lists all go through this one call.
        values().forEach { out.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecordUI> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RecordUI {
                val loader = RecordUI::class.java.classLoader
                // Each call reads the next value and casts it to the type of the constructor
                // parameter in that position; the cast is unchecked, which the Suppress annotation
                // above silences.
                fun <T> next(): T = parcel.readValue(loader) as T
                return RecordUI(
                    next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                    next(), next(), next(), next(), next(), next(), next(), next(), next(),
                    next(), next(), next(), next(), next(), next(), next(), next(),
                    next(), next(), next(), next(), next(), next(), next(), next(), next(),
                    next(), next(), next(), next(), next(), next(), next()
                )
            }

            override fun newArray(size: Int): Array<RecordUI?> = arrayOfNulls(size)
        }
    }
}
