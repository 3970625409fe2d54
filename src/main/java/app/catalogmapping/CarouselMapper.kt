package app.catalogmapping

import app.catalog.CatalogItem
import carousel.Carousel
import com.google.gson.Gson

/**
 * Turns a cached catalogue carousel into the catalogue item the reading history lists. Both are
 * read from the same catalogue JSON, so the fields they share (id, title, cover, format...) are
 * carried over by name.
 */
object CarouselMapper {
    private val gson = Gson()

    @JvmStatic
    fun toCatalogItem(carousel: Carousel): CatalogItem =
        gson.fromJson(gson.toJsonTree(carousel), CatalogItem::class.java)
}
