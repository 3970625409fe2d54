package catalogmappers

import promos.PromoBanner
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import xv.BannerType

/** A promotional banner of the library's configuration as a page of the catalogue's banner: it opens its address. */
fun PromoBanner.toBannerItemUi(): BannerUi = BannerUi(
    id.orEmpty(),
    image.orEmpty(),
    title.orEmpty(),
    content.orEmpty(),
    url.orEmpty(),
    BannerType.EXTERNAL,
)
