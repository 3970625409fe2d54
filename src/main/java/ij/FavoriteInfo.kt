package ij

/**
 * The favorites data object
 * @property favorites the list of [FavoriteRecord] favorites
 * @property totalFavorites the total number of favorites
 */
data class FavoriteInfo(
        val favorites: List<FavoriteRecord>,
        val totalFavorites: Int
)
