package model

/** A hold of the member's list: the record, its state and place in the queue, and its dates. */
data class BookModel(
    val id: Int,
    val holdId: String,
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val status: String,
    val position: Int,
    val requestDate: String,
    val availableDate: String,
    val expirationDate: String,
    val isAutoAccept: Boolean,
)
