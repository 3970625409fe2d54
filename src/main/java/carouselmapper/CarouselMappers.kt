package carouselmapper

import carousel.Carousel
import carousel.CarouselModel

/** A carousel of the home as the catalogue shows it; its records in the server's order. */
fun toCarousel(carousel: Carousel): CarouselModel = CarouselModel(
    carousel.id.orEmpty(),
    carousel.title ?: carousel.name.orEmpty(),
    carousel.recordIds ?: carousel.records?.mapNotNull { it.recordId ?: it.id }.orEmpty(),
    carousel.records.orEmpty(),
)
