/*
 * Holds one list cell's data and makes it Parcelable by hand. writeToParcel writes the seventeen
 * properties in declaration order, and the private Parcel constructor reads them back in that same
 * order through CREATOR. Non-null strings that read back as null become empty strings, and an
 * absent type name falls back to RECORDS.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.model

import android.os.Parcel
import android.os.Parcelable
import library.sections.ListSection
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/**
 * One cell of a records list or carousel: a record, a user list (up to three stacked covers and
 * its items) or an author, as type says. An RSS record carries its last items in
 * itemsRssCarousel and how many it has in totalItems.
 */
data class RecordAdapterModel(
    val recordId: String,
    val title: String,
    val description: String,
    val cover: String,
    val secondCover: String,
    val thirdCover: String,
    val itemsRssCarousel: List<UserListItemUi>,
    val type: ListSection = ListSection.RECORDS,
    var isSelected: Boolean = false,
    val resourceTypes: List<String>? = null,
    val specialFormat: String? = null,
    val parentId: Int? = null,
    val physicalFormat: String? = "",
    val isbn: String = "",
    val rssRhId: String? = null,
    val totalItems: Int? = null,
    val hasPreview: Boolean = false,
) : Parcelable {

    /**
     * The reads mirror writeToParcel one for one. Adding, removing or reordering a field on only
     * one side shifts every later read and garbles the object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(UserListItemUi.CREATOR) ?: emptyList(),
        ListSection.valueOf(parcel.readString() ?: ListSection.RECORDS.name),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(cover)
        parcel.writeString(secondCover)
        parcel.writeString(thirdCover)
        // itemsRssCarousel is rebuilt with UserListItemUi.CREATOR, so its elements must stay of
        // that class.
        parcel.writeTypedList(itemsRssCarousel)
        // The enum travels as its name and comes back through valueOf, which throws for a name
        // that is no longer a ListSection constant.
        parcel.writeString(type.name)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeStringList(resourceTypes)
        parcel.writeString(specialFormat)
        // writeValue keeps null distinct from a number for the nullable Ints parentId and
        // totalItems, so a null comes back as null rather than 0.
        parcel.writeValue(parentId)
        parcel.writeString(physicalFormat)
        parcel.writeString(isbn)
        parcel.writeString(rssRhId)
        parcel.writeValue(totalItems)
        parcel.writeInt(if (hasPreview) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecordAdapterModel> {
        override fun createFromParcel(parcel: Parcel): RecordAdapterModel = RecordAdapterModel(parcel)
        override fun newArray(size: Int): Array<RecordAdapterModel?> = arrayOfNulls(size)
    }
}
