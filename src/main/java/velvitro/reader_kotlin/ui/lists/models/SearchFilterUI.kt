/*
 * Carries a named, labelled search filter and its values across a Parcel. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them: name, label, then the optional
 * value list.
 */
package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

data class SearchFilterUI (
    val name: String?,
    val label: String?,
    val values: List<SearchFilterValueUI>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { SearchFilterValueUI.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(label)
        // Presence flag, then size and items
        if (values == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(values.size)
            values.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchFilterUI> {
        override fun createFromParcel(parcel: Parcel): SearchFilterUI {
            return SearchFilterUI(parcel)
        }

        override fun newArray(size: Int): Array<SearchFilterUI?> {
            return arrayOfNulls(size)
        }
    }
}
