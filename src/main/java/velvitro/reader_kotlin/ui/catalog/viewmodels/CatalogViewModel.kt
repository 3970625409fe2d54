/*
 * Loads a catalog screen's banner, carousel items and footer link through use cases and exposes
 * the results to the UI. Screen status goes through one StateFlow of ViewState, which both
 * initView and loadData write, so the latest write wins. Clicks in the injected adapter become
 * one-shot navigation values on three LiveData streams. Carousel items are mapped with
 * CatalogItemMapper and pushed straight into the adapter rather than exposed as state.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapping.toUiBannerData
import catalog.CatalogAdapter
import xv.CatalogItem
import events.Event as Whitelabel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.CatalogItemMapper
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import library.sections.ListSection
import usecase.GetCarrouselCatalogUseCase
import usecase.GetLinkFooterUseCase
import usecase.LoadBannerUseCase

class CatalogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getCarrouselCatalog: GetCarrouselCatalogUseCase,
    private val loadBanner: LoadBannerUseCase,
    private val getLinkFooterUseCase: GetLinkFooterUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * BannerSuccess is the only state that carries data; Loaded only signals that carousel items
     * reached the adapter.
     */
    sealed class ViewState {
        object Initial : ViewState()
        object Loading : ViewState()
        object NoConnection : ViewState()
        object Error : ViewState()
        data class BannerSuccess(val bannerData: UiBannerData) : ViewState()
        object Loaded : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _navigateToResource = MutableLiveData<Whitelabel<String>>()
    val navigateToResource: LiveData<Whitelabel<String>> = _navigateToResource

    private val _navigateToList = MutableLiveData<Whitelabel<Int>>()
    val navigateToList: LiveData<Whitelabel<Int>> = _navigateToList

    private val _navigateToDetail = MutableLiveData<Whitelabel<CatalogItem>>()
    val navigateToDetail: LiveData<Whitelabel<CatalogItem>> = _navigateToDetail

    /**
     * Resolved lazily through Koin on first access, which happens in init when the listeners are
     * attached.
     */
    val adapter: CatalogAdapter by inject()

    private val _linkFooter = MutableLiveData<String>()
    val linkFooter: LiveData<String> = _linkFooter

    /**
     * initScope runs before initListeners, so the scope inherited from ScopedViewModel is set up
     * before any click can reach this class.
     */
    init {
        initScope()
        initListeners()
    }

    private fun initListeners() {
        adapter.apply {
            itemClickListener = {
                _navigateToDetail.value = Whitelabel(it)
            }
            // A LISTS record goes to the list screen by numeric id, and any other record type goes
            // to the resource screen by its raw id.
            recordClickListener = {
                if (it.type == ListSection.LISTS) {
                    // String.toInt throws NumberFormatException here if a LISTS record's id is not
                    // numeric.
                    _navigateToList.value = Whitelabel(it.recordId.toInt())
                } else {
                    _navigateToResource.value = Whitelabel(it.recordId)
                }
            }
        }
    }

    /**
     * The banner load runs only when a connection is available, while the footer request below
     * runs either way.
     */
    fun initView() {
        if (isConnectionAvailable()) {
            launch(coroutineContext) {
                loadBanner.execute()
                    // Banner errors are ignored; the catalog stays usable without it
                    .catch { it.localizedMessage }
                    .collect { ListFlowCarrousel ->
                        ListFlowCarrousel.takeIf { list -> list.items.isNotEmpty() }
                            ?.let { _viewState.value = ViewState.BannerSuccess(it.toUiBannerData()) }
                    }
            }
        }
        // A null or empty footer result leaves linkFooter without a value.
        viewModelScope.launch {
            getLinkFooterUseCase.execute()?.takeIf { it.isNotEmpty() }?.let {
                _linkFooter.value = it
            }
        }
    }

    /**
     * Without a connection this sets NoConnection, and nothing is requested.
     */
    fun loadData() {
        if (isConnectionAvailable()) {
            viewModelScope.launch {
                getCarrouselCatalog.execute()
                    .onStart { _viewState.value = ViewState.Loading }
                    .catch { _viewState.value = ViewState.Error }
                    .collect { it ->
                        _viewState.value = ViewState.Loaded
                        // An emitted empty list first sets Loaded, then switches to Error, and the
                        // adapter keeps its old items.
                        it.takeIf { it.isNotEmpty() }?.map {
                            CatalogItemMapper.map(it)
                        }?.let { itMapped ->
                            adapter.setItems(itMapped)
                        } ?: let { _viewState.value = ViewState.Error }
                    }
            }
        } else {
            _viewState.value = ViewState.NoConnection
        }
    }
}
