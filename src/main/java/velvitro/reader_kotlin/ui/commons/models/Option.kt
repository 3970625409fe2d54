package velvitro.reader_kotlin.ui.commons.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of an options dialog or bottom sheet: its id, a string resource, an icon resource
 * (0 for none) and whether it shows as chosen.
 */
data class Option(
    val id: Int,
    val descriptionRes: Int,
    val iconRes: Int,
    val selected: Boolean = false,
    val label: String? = null,
    val highlighted: Boolean = false,
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(descriptionRes)
        parcel.writeInt(iconRes)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(label)
        parcel.writeInt(if (highlighted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option = Option(parcel)
        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
