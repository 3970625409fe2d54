/*
 * Serialises a user list, items included, as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the private constructor, which CREATOR calls, reads them back in the same
 * order. Booleans travel as ints, 1 for true and 0 for false. The items go through
 * UserListItemUi's own CREATOR.
 */
package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A user list as the lists screens show it: the user's own lists are editable, followed lists
 * carry their followers and whether the user follows them. Handed between screens, hence
 * Parcelable.
 */
data class UserListsUi(
    val id: Int,
    val name: String?,
    val description: String,
    val isPublic: Boolean,
    val itemCount: Int,
    var items: List<UserListItemUi>?,
    val sortOrder: Int,
    val isEditable: Boolean,
    val isShared: Boolean,
    val followers: Int? = null,
    var isFollowed: Boolean = false,
) : Parcelable {

    /**
     * Any nonzero int reads back as true; each read must match the write at the same position in
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.createTypedArrayList(UserListItemUi.CREATOR),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(if (isPublic) 1 else 0)
        parcel.writeInt(itemCount)
        // A null items list is written as a marker that createTypedArrayList turns back into null.
        parcel.writeTypedList(items)
        parcel.writeInt(sortOrder)
        parcel.writeInt(if (isEditable) 1 else 0)
        parcel.writeInt(if (isShared) 1 else 0)
        // writeValue rather than writeInt, so a null followers count comes back null and not 0.
        parcel.writeValue(followers)
        parcel.writeInt(if (isFollowed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserListsUi> {
        override fun createFromParcel(parcel: Parcel): UserListsUi = UserListsUi(parcel)
        override fun newArray(size: Int): Array<UserListsUi?> = arrayOfNulls(size)
    }
}
