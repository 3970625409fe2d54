/*
 * Parcels a search result: a total count followed by optional records, filters and record ids.
 * Each list is written as a presence flag, then its size and items. The Parcel constructor reads
 * the three lists back in that same order and hands records and filters to their own creators.
 */
package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

data class SearchResultUi(
    val total: Int,
    val records: List<RecordUI>?,
    val filters: List<SearchFilterUI>?,
    val recordIds: List<Int>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { RecordUI.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { SearchFilterUI.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() }
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The total is written as a plain Int with no flag, and nothing checks it against the size
        // of records.
        out.writeInt(total)
        // Each list: presence flag, then size and items
        if (records == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(records.size)
            records.forEach { it.writeToParcel(out, flags) }
        }
        if (filters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(filters.size)
            filters.forEach { it.writeToParcel(out, flags) }
        }
        if (recordIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(recordIds.size)
            // Ids are written bare, so [7, 9] becomes 1, 2, 7, 9. An empty list becomes 1, 0 and
            // reads back as empty rather than null.
            recordIds.forEach { out.writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResultUi> {
        override fun createFromParcel(parcel: Parcel): SearchResultUi {
            return SearchResultUi(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultUi?> {
            return arrayOfNulls(size)
        }
    }
}
