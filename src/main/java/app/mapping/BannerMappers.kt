/*
 * Maps a banner page to UI data, converting each item by its runtime type and keeping the page
 * position.
 */
package app.mapping

import banners.BannerPage
import catalogmappers.toBannerItemUi
import challenge.ChallengeDomain as Challenge
import mappers.toUi
import promos.PromoBanner
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData

/**
 * Any item that is not a PromoBanner is cast to Challenge, and the cast throws otherwise.
 */
fun BannerPage.toUiBannerData(): UiBannerData = UiBannerData(
    items.map { item ->
        if (item is PromoBanner) item.toBannerItemUi() else (item as Challenge).toUi()
    },
    position,
)
