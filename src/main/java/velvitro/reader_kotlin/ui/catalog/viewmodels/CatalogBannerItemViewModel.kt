/*
 * Backs one banner item in the catalog. bind stores the BannerUi and publishes its image URL and
 * title as LiveData. onClick later reads the stored banner's type, logs an analytics event and
 * posts a navigation event carrying either the link or the record id. bind must run before
 * onClick, because with no banner stored the type is null and the else branch throws.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event as Whitelabel
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import org.koin.core.component.inject
import xv.BannerType
import analytics.AnalyticsTracker

class CatalogBannerItemViewModel : BaseViewModel() {

    /**
     * Set only by bind and read by onClick to pick the navigation target.
     */
    private var banner: BannerUi? = null

    private val _imageUrl = MutableLiveData<String>()
    val imageUrl: LiveData<String> = _imageUrl

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * Each banner type has its own stream, so the view observes whichever one it handles.
     */
    private val _navigateToExternal = MutableLiveData<Whitelabel<String>>()
    val navigateToExternal: LiveData<Whitelabel<String>> = _navigateToExternal

    private val _navigateToInfo = MutableLiveData<Whitelabel<String>>()
    val navigateToInfo: LiveData<Whitelabel<String>> = _navigateToInfo

    private val _navigateToList = MutableLiveData<Whitelabel<String>>()
    val navigateToList: LiveData<Whitelabel<String>> = _navigateToList

    private val _navigateToCarrousel = MutableLiveData<Whitelabel<String>>()
    val navigateToCarrousel: LiveData<Whitelabel<String>> = _navigateToCarrousel

    fun bind(
        banner: BannerUi
    ) {
        this.banner = banner

        _imageUrl.value = banner.imageUrl
        _title.value = banner.title
    }

    fun onClick() {
        // Declared with a Koin delegate inside the method, so the tracker is resolved when track
        // is first called on each click.
        val tracker: AnalyticsTracker by inject()
        when (banner?.typeBanner) {
            //BANNER TYPE EXTERNAL LINK
            xv.BannerType.EXTERNAL -> {
                tracker.track("EVENT_BANNER_GO_TO_WEB")
                // EXTERNAL and RESULT pass the link, while INFO and LIST pass the record id.
                _navigateToExternal.value = Whitelabel(banner?.link!!)
            }
            //BANNER TYPE RECORDS
            xv.BannerType.INFO -> {
                tracker.track("EVENT_BANNER_GO_TO_TITLE")
                _navigateToInfo.value = Whitelabel(banner?.recordId!!)
            }
            //BANNER TYPE LIST
            xv.BannerType.LIST -> {
                tracker.track("EVENT_BANNER_GO_TO_LIST")
                _navigateToList.value = Whitelabel(banner?.recordId!!)
            }
            xv.BannerType.RESULT -> {
                tracker.track("EVENT_BANNER_GO_TO_CAROUSEL")
                _navigateToCarrousel.value = Whitelabel(banner?.link!!)
            }
            else -> {
                throw IllegalArgumentException("TypeBannerUi not supported")
            }
        }
    }

}
