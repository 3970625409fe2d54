/*
 * Hosts a paged carousel of catalog banners and challenges, advances it on a timer, and sends each
 * banner's navigation callbacks to the nav graph, the external browser or MainActivity.
 * onCreateView configures the ViewPager2, and the adapter is built from the arguments once the
 * view is resumed; updateAdapter can later replace it with new data. Auto-scroll is a chain:
 * scheduleAutoScroll arms a one-shot Timer, its task posts advanceAutoScroll to the UI thread, and
 * that moves one page and re-arms. A page change also re-arms, and each arming cancels the
 * previous Timer, so only the latest countdown runs.
 */
package app.quanenor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import challenges.banner.BannerChallengeActiveFragment
import app.databinding2.CatalogBannerBinding
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader.main.view.MainActivity
import records.RecordSource
import app.reader.storage.AppUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class CatalogBannerFragment : BaseFragment() {
    private lateinit var binding: CatalogBannerBinding
    /**
     * This Timer is replaced on every schedule because a cancelled java.util.Timer rejects new
     * tasks with IllegalStateException.
     */
    private var scrollTimer = Timer()
    /**
     * Milliseconds taken from timeSlider. It stays 0 until data arrives, which keeps auto-scroll
     * off.
     */
    private var autoScrollDelay: Int = 0

    private fun initAdapter() {
        requireArguments().getParcelable<UiBannerData>("bannerData")?.let { banner ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                binding.pager.adapter = BannerPagerAdapter(this@CatalogBannerFragment, banner)
                autoScrollDelay = banner.timeSlider
                scheduleAutoScroll()
            }
        }
    }

    private fun initPlaceholder() {}

    private fun setupPager() {
        binding.pager.apply {
            offscreenPageLimit = 1
            // The first child of ViewPager2 is its internal RecyclerView. Side padding (raw
            // pixels) with clipToPadding off lets the neighbouring pages show at the edges.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.apply {
                setPadding(48, 32, 48, 0)
                clipToPadding = false
            }
            // Adds a 16-unit gap between pages, converted with AppUtils.toScreenPixels.
            setPageTransformer(MarginPageTransformer(AppUtils.toScreenPixels(16)))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // This fires for both swipes and automatic moves, so a manual swipe restarts
                    // the countdown. After an automatic move the timer may be armed twice, and the
                    // later call cancels the earlier one.
                    scheduleAutoScroll()
                }
            })
        }
    }

    /**
     * A later scheduleAutoScroll, from a page change or new data, starts a fresh Timer.
     */
    fun stopAutoScroll() {
        scrollTimer.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CatalogBannerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        setupPager()
        return binding.root
    }

    fun scheduleAutoScroll() {
        // Delays of 250 ms or less, including the default 0, disable auto-scroll, and so do
        // e-reader devices.
        if (autoScrollDelay > 250 && !AppUtils.isEReaderDevice()) {
            scrollTimer.cancel()
            scrollTimer = Timer()
            scrollTimer.schedule(
                object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's background thread, so the page change is
                        // posted to the pager's UI thread.
                        binding.pager.post { advanceAutoScroll(this@CatalogBannerFragment) }
                    }
                },
                Date(System.currentTimeMillis() + autoScrollDelay)
            )
        }
    }

    private fun advanceAutoScroll(fragment: CatalogBannerFragment) {
        // With no adapter or no items nothing happens, which also keeps the modulo below from
        // dividing by zero.
        if (fragment.binding.pager.adapter != null && (fragment.binding.pager.adapter?.itemCount
                ?: 0) > 0
        ) {

            // The index wraps to the start: with 3 items, page 2 goes to (2+1)%3 = 0.
            val nextItem = (fragment.binding.pager.currentItem + 1) %
                    fragment.binding.pager.adapter?.itemCount!!
            if ((fragment.binding.pager.adapter?.itemCount
                    ?: 0) > nextItem
            ) {
                fragment.binding.pager.setCurrentItem(nextItem, true)
                fragment.scheduleAutoScroll()
            }
        }
    }

    fun updateAdapter(uiBannerData: UiBannerData) {
        // The fragment's own scope: new data may come before its view exists (or after it is gone).
        lifecycleScope.launchWhenResumed {
            // A new adapter is built for each update, so the pages are created anew from
            // uiBannerData.
            binding.pager.adapter = BannerPagerAdapter(this@CatalogBannerFragment, uiBannerData)
            autoScrollDelay = uiBannerData.timeSlider
            scheduleAutoScroll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlaceholder()
        initAdapter()
    }

    companion object {
        fun newInstance(banner: UiBannerData) =
            CatalogBannerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("bannerData", banner)
                }
            }
    }

    /**
     * It is an inner class so the callbacks can reach the outer fragment's findNavController,
     * requireContext and requireActivity.
     */
    inner class BannerPagerAdapter(
        fragment: Fragment,
        private val bannerData: UiBannerData
    ) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = bannerData.list.size

        override fun createFragment(i: Int): Fragment {
            // BannerUi items become BannerItemFragment. Any other item is cast to ChallengeUi, so
            // an item of a third type throws ClassCastException.
            return if (bannerData.list[i] is BannerUi) {
                val bannerItemFragment = BannerItemFragment.newInstance(bannerData.list[i] as BannerUi)
                bannerItemFragment.run {
                    setRecordListener { id ->
                        findNavController().navigate(
                            CatalogBannerFragmentDirections.actionToRecord(
                                id,
                                RecordSource.CATALOG.value,
                                null,
                                null,
                                false,
                                false
                            )
                        )
                    }
                    // Hands the url to OpenExternalBrowserIntent to open outside the app.
                    setExternalUrlListener { url -> OpenExternalBrowserIntent(url).openInExternalBrowser() }
                    // The id is parsed with toInt, which throws NumberFormatException if the id is
                    // not an integer.
                    setListListener { findNavController().navigate(CatalogBannerFragmentDirections.actionToList(it.toInt())) }
                    setCarouselListener {
                        // Starts MainActivity with the carousel payload, parsed into a Uri, as the
                        // intent data.
                        Intent(requireContext(), MainActivity::class.java).let { deepLinkIntent ->
                            deepLinkIntent.data = Uri.parse(it)
                            requireActivity().startActivity(deepLinkIntent)
                        }
                    }
                }
                bannerItemFragment
            } else {
                BannerChallengeActiveFragment.newInstance(
                    bannerData.list[i] as ChallengeUi
                )
            }
        }
    }

}
