/*
 * Parcels one filter value with its name, icon id, integer value and format flag, reading them
 * back in the same order writeToParcel writes them.
 */
package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

data class SearchFilterValueUI(
    val name: String? = "",
    val iconId: String? = "",
    val value: Int? = -1,
    val isTypeFormat: Boolean? = false
): Parcelable {
    /**
     * Every field is passed explicitly, so defaults such as -1 apply only to instances built in
     * code, and nulls survive a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(iconId)
        // Nullable values are written as a presence flag followed by the value
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(value)
        }
        if (isTypeFormat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean becomes 1 or 0 after its presence flag, so true is written as 1, 1 and
            // null as a single 0.
            out.writeInt(if (isTypeFormat) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchFilterValueUI> {
        override fun createFromParcel(parcel: Parcel): SearchFilterValueUI {
            return SearchFilterValueUI(parcel)
        }

        override fun newArray(size: Int): Array<SearchFilterValueUI?> {
            return arrayOfNulls(size)
        }
    }
}
