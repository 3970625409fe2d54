/*
 * Shows one catalog banner through a data-bound view model and turns the view model's one-shot
 * navigation events into calls on callbacks set by the host. The host builds it with newInstance,
 * which puts the banner in the arguments, and then sets the four listeners. onCreateView inflates
 * the layout and onViewCreated subscribes to the four event streams before handing the banner to
 * the view model. Each event is consumed at most once through getContentIfNotHandled, and an event
 * whose listener is null is dropped.
 */
package app.quanenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.databinding2.CatalogBannerItemBinding
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BannerItemFragment : BaseFragment() {
    private val viewModel: CatalogBannerItemViewModel by viewModel()
    private lateinit var binding: CatalogBannerItemBinding

    /**
     * These callbacks are plain fields and are not kept in the arguments, so a fragment the system
     * recreates has them null until the host sets them again.
     */
    private var recordListener: ((String) -> Unit)? = null
    private var listListener: ((String) -> Unit)? = null
    private var carouselListener: ((String) -> Unit)? = null
    private var externalUrlListener: ((String) -> Unit)? = null

    /**
     * Runs from onViewCreated, when viewLifecycleOwner exists. Tying the observers to the view
     * lifecycle removes them when the view is destroyed, so a recreated view does not stack
     * duplicate observers.
     */
    private fun observeNavigation() {
        observeExternal()
        observeInfo()
        observeList()
        observeCarousel()
    }

    private fun observeExternal() {
        viewModel.navigateToExternal.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { url ->
                externalUrlListener?.invoke(url)
            }
        }
    }

    private fun observeInfo() {
        viewModel.navigateToInfo.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { id ->
                recordListener?.invoke(id)
            }
        }
    }

    private fun observeList() {
        viewModel.navigateToList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { id ->
                listListener?.invoke(id)
            }
        }
    }

    private fun observeCarousel() {
        // The payload is passed on unchanged; the carousel listener in CatalogBannerFragment
        // parses it as a Uri.
        viewModel.navigateToCarrousel.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { crl ->
                carouselListener?.invoke(crl)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CatalogBannerItemBinding.inflate(
            inflater,
            container,
            false
        )
        binding.setViewModel(viewModel)
        // Gives the binding a lifecycle so LiveData used in the layout updates the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        // Skips unbind when onCreateView never assigned the binding, which would otherwise throw
        // UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            binding.unbind()
        }
        super.onDestroyView()
    }

    fun setExternalUrlListener(externalUrlListener: ((String) -> Unit)?) {
        this.externalUrlListener = externalUrlListener
    }

    fun setRecordListener(recordListener: ((String) -> Unit)?) {
        this.recordListener = recordListener
    }

    fun setListListener(listListener: ((String) -> Unit)?) {
        this.listListener = listListener
    }

    fun setCarouselListener(carouselListener: ((String) -> Unit)?) {
        this.carouselListener = carouselListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation()
        // requireArguments throws if the fragment was not built through newInstance. A missing
        // banner leaves the view model unbound.
        requireArguments().getParcelable<BannerUi>("banner")?.let { banner -> viewModel.bind(banner) }
    }

    companion object {
        /**
         * The banner goes into the arguments so it survives fragment recreation, unlike the
         * listeners.
         */
        fun newInstance(banner: BannerUi) =
            BannerItemFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("banner", banner)
                }
            }
    }
}
