/*
 * Holds one catalog banner's display and navigation fields and parcels them by hand. writeToParcel
 * writes the six values as strings in a fixed order, with the enum written by its name. The
 * private parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package velvitro.reader_kotlin.ui.catalog.domain

import android.os.Parcel
import android.os.Parcelable
import xv.BannerType

data class BannerUi(
    val recordId: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val link: String,
    val typeBanner: xv.BannerType
): Parcelable {
    /**
     * Each read must line up with its write; a null string or an enum name BannerType does not
     * know throws here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        BannerType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(link)
        parcel.writeString(typeBanner.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerUi> {
        override fun createFromParcel(parcel: Parcel): BannerUi {
            return BannerUi(parcel)
        }

        override fun newArray(size: Int): Array<BannerUi?> {
            return arrayOfNulls(size)
        }
    }
}
