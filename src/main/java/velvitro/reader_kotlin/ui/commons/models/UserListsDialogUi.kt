package velvitro.reader_kotlin.ui.commons.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One of the user's lists in the "add to list" sheet: checked when the record is already in it,
 * with itemId the record's entry in that list (needed to take it out again).
 */
data class UserListsDialogUi(
    val listId: Int,
    val name: String,
    var isChecked: Boolean,
    val itemId: Int? = null,
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readValue(Int::class.java.classLoader) as Int?,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(listId)
        parcel.writeString(name)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeValue(itemId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserListsDialogUi> {
        override fun createFromParcel(parcel: Parcel): UserListsDialogUi = UserListsDialogUi(parcel)
        override fun newArray(size: Int): Array<UserListsDialogUi?> = arrayOfNulls(size)
    }
}
