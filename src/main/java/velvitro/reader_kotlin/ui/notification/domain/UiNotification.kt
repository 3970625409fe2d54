package velvitro.reader_kotlin.ui.notification.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * A notification of the inbox: its subject (title), its content (message, HTML), when it was
 * created (epoch milliseconds) and whether it is still unread; isSelected follows the list's
 * selection mode. Handed to the content screen in its arguments, hence Parcelable.
 */
data class UiNotification(
    val id: String,
    val title: String,
    val message: String,
    val date: Long,
    val isUnread: Boolean,
    var isSelected: Boolean = false,
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeLong(date)
        parcel.writeInt(if (isUnread) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UiNotification> {
        override fun createFromParcel(parcel: Parcel): UiNotification = UiNotification(parcel)
        override fun newArray(size: Int): Array<UiNotification?> = arrayOfNulls(size)
    }
}
