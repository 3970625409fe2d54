package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A record as it stands in a user list (or as a child of an RSS record): its cover, title and
 * formats. Handed between screens in bundles, hence Parcelable.
 */
data class UserListItemUi(
    val id: Int,
    val listId: Int,
    val resourceId: String,
    val title: String,
    val cover: String?,
    val addedDate: Long,
    val resourceTypes: List<String>?,
    val specialFormat: String?,
    val isbn: String = "",
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readLong(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(listId)
        parcel.writeString(resourceId)
        parcel.writeString(title)
        parcel.writeString(cover)
        parcel.writeLong(addedDate)
        parcel.writeStringList(resourceTypes)
        parcel.writeString(specialFormat)
        parcel.writeString(isbn)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserListItemUi> {
        override fun createFromParcel(parcel: Parcel): UserListItemUi = UserListItemUi(parcel)
        override fun newArray(size: Int): Array<UserListItemUi?> = arrayOfNulls(size)
    }
}
