package ij

/**
 * The favorite
 * @property id (nullable) the numeric id of the content/title
 * @property iconId the icon id of the content/title
 * @property date the date the content/title was favorited
 * @property author (nullable) the author of the content/title
 * @property format the format of the content/title
 * @property physicalFormat the physical format of the content/title
 * @property title the title of the content/title
 * @property specialFormat the special format of the content/title
 * @property coverUrl (nullable) the url for the cover image of the content/title
 * @property recordId the record id of the content/title
 */
data class FavoriteRecord(
        val id: Int?,
        val iconId: String?,
        val date: Long,
        val author: String?,
        val format: String?,
        val physicalFormat: String?,
        val title: String,
        val specialFormat: String?,
        val coverUrl: String?,
        val recordId: String
)
