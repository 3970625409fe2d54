/*
 * Runs a catalog screen that places a data-bound list layout inside an outer layout, hosts a child
 * banner fragment and can swap an error view into a side container. onCreateView inflates both
 * bindings only once and caches their roots. On each new view it starts a collector on
 * viewModel.viewState, and renderState turns each state into progress-bar, error-view or banner
 * changes. onResume reloads data and either removes the banner or sets up the view, unless a
 * fragment sits in the secondary container, in which case it only stops banner auto-scroll.
 * One-shot LiveData events are unwrapped with getContentIfNotHandled and become navigation
 * actions.
 */
package velvitro.reader_kotlin.ui.catalog.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import banner.BannerCatalogDirections
import app.quanenor.CatalogBannerFragment
import events.Event as Whitelabel
import app.databinding2.CatalogBinding
import app.databinding2.FragmentMainItemBinding
import es.velvitro.eleo.R
import records.RecordSource
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import xv.CatalogItem

class CatalogFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = CatalogFragment()
    }

    private val viewModel: CatalogViewModel by viewModel()

    private lateinit var mainBinding: FragmentMainItemBinding
    private lateinit var binding: CatalogBinding
    /**
     * Stays null until the first BannerSuccess state, so the auto-scroll calls in onResume do
     * nothing before any banner data arrives; after that the same instance is kept and updated.
     */
    private var bannerFragment: CatalogBannerFragment? = null
    private lateinit var errorView: View
    /**
     * When catalogRoot and mainRoot are non-null, onCreateView reuses the existing bindings
     * instead of inflating again, so the views outlive onDestroyView.
     */
    private var catalogRoot: View? = null
    private var mainRoot: View? = null

    /**
     * Kept in a field so onDestroyView can remove this exact instance. LiveData rejects one
     * observer bound to two owners, so removing it lets the next view's owner register it again.
     */
    private val navigateToDetailObserver = Observer<Whitelabel<CatalogItem>> { navigateItem ->
        openCatalogItem(navigateItem)
    }

    override fun onResume() {
        super.onResume()

        // Example: banners null gives size 0, and 0 <= 0 holds; showChallengeFeatures null is not
        // true, so the banner is removed. With two banners, or with showChallengeFeatures true,
        // initView runs instead.
        if (!isSecondaryFragmentShown()) {
            viewModel.loadData()
            val items = service.configurationResponse?.banners
            val shouldHideCatalog = (items?.size ?: 0) <= 0 && service.configurationResponse?.showChallengeFeatures != true

            if (shouldHideCatalog) {
                removeBannerDeferred()
            } else {
                // Any exception from initView is dropped, so the auto-scroll call below still
                // runs.
                try {
                    viewModel.initView()
                } catch (_: Exception) {
                    // Ignore error
                }
            }
            bannerFragment?.scheduleAutoScroll()
        } else {
            bannerFragment?.stopAutoScroll()
        }
        // Registered on every resume. With the same observer and owner, repeated calls do not add
        // a second delivery.
        viewModel.navigateToDetail.observe(viewLifecycleOwner, navigateToDetailObserver)
    }

    /**
     * Repeats onResume's load and init without the secondary-fragment or banner checks.
     */
    fun reload() {
        viewModel.loadData()
        viewModel.initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.navigateToDetail.removeObserver(navigateToDetailObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (catalogRoot == null) {
            binding = CatalogBinding.inflate(inflater, container, false)
            binding.apply {
                // Bound to the fragment's own lifecycle rather than viewLifecycleOwner, matching
                // the binding being kept across view recreation.
                lifecycleOwner = this@CatalogFragment
                viewModel = this@CatalogFragment.viewModel
            }
            catalogRoot = binding.root
        }

        // launchWhenStarted suspends collection while the fragment is below STARTED, so state is
        // rendered only when visible. A new collector is launched on every onCreateView, tied to
        // the view's lifecycle, so the one of a destroyed view stops with it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                renderState(state)
            }
        }

        // errorView and the nesting of catalogRoot into centerContainer happen only on this first
        // inflation. Later calls return the same cached mainBinding.root.
        if (mainRoot == null) {
            mainBinding = FragmentMainItemBinding.inflate(inflater, container, false)
            mainBinding.apply {
                lifecycleOwner = this@CatalogFragment
            }
            mainRoot = mainBinding.root

            errorView = LayoutInflater.from(requireContext())
                .inflate(R.layout.view_disconnection, container, false)

            mainBinding.centerContainer.addView(catalogRoot)
        }


        return mainBinding.root
    }

    /**
     * Runs on every onViewCreated, so a reused binding gets a fresh layout manager each time.
     */
    private fun setupRecyclerView() {
        binding.catalogList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        viewModel.navigateToResource.observe(viewLifecycleOwner) { event ->
            navigateToResource(event)
        }
        viewModel.navigateToList.observe(viewLifecycleOwner) { event ->
            navigateToList(event)
        }
        viewModel.linkFooter.observe(viewLifecycleOwner) { link ->
            showLinkFooter(link)
        }
    }

    private fun renderState(state: CatalogViewModel.ViewState) {
        // Loaded and any unlisted state both hide the left container. BannerSuccess leaves the
        // progress bar untouched.
        when (state) {
            is CatalogViewModel.ViewState.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            is CatalogViewModel.ViewState.Loaded -> {
                binding.progressBar.visibility = View.GONE
                hideContent()
            }

            is CatalogViewModel.ViewState.Error -> {
                binding.progressBar.visibility = View.GONE
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }

            is CatalogViewModel.ViewState.NoConnection -> {
                binding.progressBar.visibility = View.GONE
                showErrorState()
            }

            is CatalogViewModel.ViewState.BannerSuccess -> updateBanner(state.bannerData)

            else -> {
                binding.progressBar.visibility = View.GONE
                hideContent()
            }
        }
    }

    /**
     * Creates the banner fragment on the first call and only refreshes its adapter after that.
     * Showing or adding it is handed to postToHost.
     */
    private fun updateBanner(bannerData: UiBannerData) {
        if (bannerFragment == null) {
            bannerFragment = CatalogBannerFragment.newInstance(bannerData)
        } else {
            bannerFragment?.updateAdapter(bannerData)
        }
        postToHost { showBannerFragment() }
    }

    private fun showBannerFragment() {
        // A null bannerFragment fails both comparisons, so nothing happens. An added but hidden
        // fragment also matches neither branch.
        when {
            bannerFragment?.isAdded == true && bannerFragment?.isVisible == true -> {
                childFragmentManager.beginTransaction()
                    .show(bannerFragment!!)
                    .commit()
            }

            bannerFragment?.isAdded == false -> {
                // commitNow adds the fragment synchronously, so it is attached before this method
                // returns.
                childFragmentManager.beginTransaction()
                    .add(R.id.catalog_banner_container, bannerFragment!!, CatalogBannerFragment::class.java.name)
                    .commitNow()
            }
        }
    }

    fun showErrorState() {
        showErrorViewDeferred(errorView)
    }

    fun hideContent() {
        mainBinding.leftContainer.removeAllViews()
        mainBinding.leftContainer.visibility = View.GONE
    }

    private fun removeBannerDeferred() {
        postToHost { removeBanner() }
    }

    /**
     * The reference in bannerFragment is kept, so a later updateBanner updates this same instance.
     * Because the removal is on the back stack, popping it restores the fragment.
     */
    private fun removeBanner() {
        val fragment = bannerFragment

        if (fragment != null && fragment.isAdded) {
            try {
                childFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .addToBackStack(CatalogBannerFragment::class.java.name)
                    .commit()
            } catch (_: Exception) {
                // Ignore error
            }
        }
    }

    private fun showErrorViewDeferred(errorView: View) {
        postToHost { showErrorView(errorView) }
    }

    /**
     * Clears the left container before adding errorView, so it never holds more than the error
     * view. bringToFront places it above sibling views.
     */
    private fun showErrorView(errorView: View) {
        mainBinding.leftContainer.removeAllViews()
        mainBinding.leftContainer.addView(errorView)
        mainBinding.leftContainer.visibility = View.VISIBLE
        mainBinding.leftContainer.bringToFront()
    }

    private fun isSecondaryFragmentShown(): Boolean {
        var isApplieDetail = false
        // isAdded is checked first because childFragmentManager throws when the fragment is not
        // attached. Returns false when no fragment occupies the secondary container.
        if (isAdded && childFragmentManager.findFragmentById(R.id.secondary_framelayout) != null) {
            val secondaryFragment = childFragmentManager.findFragmentById(R.id.secondary_framelayout)
            isApplieDetail = secondaryFragment!!.isAdded
        }
        return isApplieDetail
    }

    private fun openCatalogItem(navigateItem: Whitelabel<CatalogItem>) {
        // A null result from getContentIfNotHandled skips navigation.
        navigateItem.getContentIfNotHandled()?.let {
            navigateToDetail(it.title, it.id, CatalogFragment.javaClass.name)
        }
    }

    fun navigateToItem(itemId: Int) {
        findNavController().navigate(BannerCatalogDirections.actionItem(itemId))
    }

    private fun navigateToDetail(title: String, id: String, name: String) {
        findNavController().navigate(
            BannerCatalogDirections.actionDetail(
                title,
                id,
                name
            )
        )
    }

    /**
     * The string payload becomes the list URL, with no title and the toolbar hidden.
     */
    private fun navigateToResource(url: Whitelabel<String>) {
        url.getContentIfNotHandled()?.let {
            navigateToList(
                it,
                title = null,
                isToolbarVisible = false
            )
        }
    }

    /**
     * The Int overload treats the payload as an item id and opens the item destination.
     */
    private fun navigateToList(url: Whitelabel<Int>) {
        url.getContentIfNotHandled()?.let { itemId ->
            navigateToItem(itemId)
        }
    }

    /**
     * The source is always RecordSource.LISTS.value and the final flag is always false.
     * specificRecord defaults to null.
     */
    private fun navigateToList(
        url: String,
        specificRecord: String? = null,
        title: String?,
        isToolbarVisible: Boolean,
    ) {
        findNavController().navigate(
            BannerCatalogDirections.actionToList(
                url,
                RecordSource.LISTS.value,
                specificRecord,
                title,
                isToolbarVisible,
                false
            )
        )
    }

    /**
     * Shows both the web view and the footer of the catalog binding.
     */
    private fun showLinkFooter(link: String?) {
        binding.apply {
            webView.visibility = View.VISIBLE
            footer.visibility = View.VISIBLE
        }
    }
}
