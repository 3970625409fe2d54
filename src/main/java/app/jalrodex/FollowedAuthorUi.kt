package app.jalrodex

data class FollowedAuthorUi(
    val name: String,
    val color: String
) {
    override fun toString(): String {
        // Output names the class JalroDexUi, not FollowedAuthorUi.
        return "JalroDexUi(name=$name, color=$color)"
    }
}
