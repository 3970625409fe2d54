package app.datasource

/** The member's picture as the account screen shows it: the picture, or its colour and initials. */
data class AccountInfoModel(
    val userId: String,
    val color: String,
    val pictureUrl: String,
    val content: String,
)
