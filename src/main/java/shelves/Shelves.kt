package shelves

/** The member's user groups (shelves): those the member owns and those shared with the member. */
data class Shelves(
    val owned: List<Shelf>,
    val shared: List<Shelf>,
)
