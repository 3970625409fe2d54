package models

/**
 * A reminder the member set: its title, how it repeats, whether it is on, its time and the event it
 * belongs to; [id] is the row the device keeps it in.
 */
data class Tag(
    val id: Long,
    val title: String,
    val repeat: String,
    val isActive: Boolean,
    val time: Long,
    val eventId: String,
)
