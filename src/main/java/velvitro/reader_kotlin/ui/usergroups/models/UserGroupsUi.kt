/*
 * Carries the user's belonged and owned groups across a Parcel, writing each list as a count
 * followed by each group's fields and reading them back in that order. writeToParcel and the
 * private constructor must agree field for field: the belonged list first, then the owned list,
 * and within each group the same eight fields in the same sequence. Any change to what a group
 * carries has to be made in writeGroups and readGroups together.
 */
package velvitro.reader_kotlin.ui.usergroups.models

import android.os.Parcel
import android.os.Parcelable
import app.usergroup.UserGroup

/**
 * The user's groups as the screens show them: those the user belongs to and those the user
 * owns. Handed to the groups screen in its arguments, hence Parcelable.
 */
data class UserGroupsUi(
    val belongedGroups: List<UserGroup>,
    val ownedGroups: List<UserGroup>,
) : Parcelable {

    /** Every group of the user, owned ones last. */
    val groups: List<UserGroup> get() = belongedGroups + ownedGroups

    /**
     * Kotlin evaluates these arguments left to right, so the first list read fills belongedGroups,
     * matching the write order.
     */
    private constructor(parcel: Parcel) : this(readGroups(parcel), readGroups(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeGroups(parcel, belongedGroups)
        writeGroups(parcel, ownedGroups)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserGroupsUi> {
        override fun createFromParcel(parcel: Parcel): UserGroupsUi = UserGroupsUi(parcel)
        override fun newArray(size: Int): Array<UserGroupsUi?> = arrayOfNulls(size)

        private fun writeGroups(parcel: Parcel, groups: List<UserGroup>) {
            parcel.writeInt(groups.size)
            groups.forEach {
                parcel.writeString(it.groupId)
                parcel.writeString(it.ownerId)
                parcel.writeString(it.name)
                parcel.writeString(it.color)
                parcel.writeStringList(it.memberIdentifiers)
                parcel.writeLong(it.creationDate)
                parcel.writeStringList(it.filters)
                parcel.writeInt(if (it.autoUpdate) 1 else 0)
            }
        }

        /**
         * A null string or list read back becomes empty. autoUpdate travels as 1 or 0, and any
         * non-zero value reads as true.
         */
        private fun readGroups(parcel: Parcel): List<UserGroup> = List(parcel.readInt()) {
            UserGroup(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readLong(),
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readInt() != 0,
            )
        }
    }
}
