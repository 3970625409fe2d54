/*
 * Carries a list of banner items plus an integer slider timing, parcelled by hand. The list is
 * written as a count followed by each element via writeValue, then the integer follows, and the
 * parcel constructor reads them back in that order.
 */
package velvitro.reader_kotlin.ui.catalog.model

import android.os.Parcel
import android.os.Parcelable

data class UiBannerData(
    val list: List<Any>,
    val timeSlider: Int
): Parcelable {
    private constructor(parcel: Parcel) : this(
        mutableListOf<Any>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // readValue uses this class's loader to rebuild Parcelable elements; a null
                // element fails the !! check.
                add(parcel.readValue(UiBannerData::class.java.classLoader)!!)
            }
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach { parcel.writeValue(it) }
        parcel.writeInt(timeSlider)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiBannerData> {
        override fun createFromParcel(parcel: Parcel): UiBannerData {
            return UiBannerData(parcel)
        }

        override fun newArray(size: Int): Array<UiBannerData?> {
            return arrayOfNulls(size)
        }
    }
}
