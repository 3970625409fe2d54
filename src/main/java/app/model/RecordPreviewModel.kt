package app.model

/** An item of an RSS feed shown as a record preview, with the feed it comes from. */
data class RecordPreviewModel(
    val id: String,
    val rhid: String,
    val title: String,
    val date: String,
    val description: String,
    val link: String,
    val url: String,
    val rssFeedUrl: String,
)
