/*
 * Shows the current career plan as a paged carousel of skill cards above a nested scroll view
 * holding the selected skill's levels, records and progress. Page swipes, taps, and scrolling go
 * to a view model shared with the activity. Two flows, collected while the view is started, push
 * state back into the adapters and bindings. The firstTimeSelect flag goes with every skill
 * selection and stays true until a skill detail arrives without a scroll-to-detail request.
 * Leaving the screen through onStop is reported to the view model.
 */
package velvitro.reader_kotlin.ui.careerplan

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import es.velvitro.eleo.R
import ui.dialogs.showError
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import velvitro.reader.base.view.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.databinding2.FragmentCurrentCareerPlanBinding
import timber.log.Timber
import vv.LevelAdapter
import vv.RecordAdapter
import vv.SkillAdapter
import xi.CareerPlanLevel
import app.reader.storage.AppUtils
import analytics.AnalyticsTracker

class CurrentCareerPlanFragment : BaseFragment() {
    private val viewModel: CareerPlanViewModel by sharedViewModel()
    private val analyticsTracker: AnalyticsTracker by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Sent with every onSkillSelected call and cleared in the skillState collector once a detail
     * arrives without scrollToDetail.
     */
    private var firstTimeSelect = true
    lateinit var binding: FragmentCurrentCareerPlanBinding

    /**
     * r is 1 for the centered page and 0 one page away. At position 0.5, r is 0.5, so the page
     * drops by half of toScreenPixels(10), its image alpha is 0.5, and its light-mode elevation is
     * toScreenPixels(1) plus half of toScreenPixels(4).
     */
    private fun transformPage(isDarkMode: Boolean, page: View, position: Float) {

        val r = 1 - abs(position)
        // pages further from the center are shifted down
        page.translationY =
            AppUtils.toScreenPixels(10) - AppUtils.toScreenPixels(10)*r

        val imageView = page.findViewById<View>(R.id.imageView4)

        val cardView = page.findViewById<CardView>(R.id.cardView)

        imageView?.alpha = r

        // In dark mode cards get no elevation, so no shadow is drawn.
        val cardViewElevation =
            if (isDarkMode) 0f else AppUtils.toScreenPixels(1) + r * AppUtils.toScreenPixels(4)

        cardView?.elevation = cardViewElevation.toFloat()
    }

    private fun onOptionalResourcesClick(view: View) {
        viewModel.onOpenOptionalResources()
    }
    /**
     * Only scrollY is kept; the view model's scrollState is written back to the scroll view when a
     * skill detail loads without scrollToDetail.
     */
    private fun onScrollChangedListener(
        v: NestedScrollView,
        scrollX: Int, scrollY: Int,
        oldScrollX: Int, oldScrollY: Int
    ) {
        viewModel.onScrollChanged(scrollY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("current career plan fragment onCreateView() $firstTimeSelect")
        binding = FragmentCurrentCareerPlanBinding.inflate(inflater)

        val nightModeFlags =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        val isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES

        binding.pager.apply {
            clipChildren = false
            clipToPadding = false
            // With clipping off, keeping three pages on each side laid out lets neighbouring cards
            // show beside the current one.
            offscreenPageLimit =
                3
            // The cast relies on ViewPager2 holding its internal RecyclerView as its first child.
            val recyclerView = getChildAt(0) as RecyclerView
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val recyclerViewChildWidth = 175
            // This centres one card on screen: if the screen is 1080 px wide and
            // toScreenPixels(175) gives 525, each side gets (1080 - 525) / 2 = 277 px.
            val horizontalPadding =
                (screenWidth - AppUtils.toScreenPixels(recyclerViewChildWidth)) / 2
            recyclerView.apply {
                setPadding(
                    horizontalPadding,
                    0,
                    horizontalPadding,
                    AppUtils.toScreenPixels(10)
                )
                clipToPadding = false
                recyclerView.layoutManager?.isItemPrefetchEnabled = true

            }
        }
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer { page, position ->
            transformPage(isDarkMode, page, position)
        }
        binding.pager.setPageTransformer(compositePageTransformer)

        val skillsAdapter =
            SkillAdapter()
        skillsAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // The indicator always has seven dots and starts on the first; onPageSelected moves the
        // selection.
        binding.dotsIndicator.items = 7
        binding.dotsIndicator.selected = 0
        skillsAdapter.onSkillClick = { index ->
            binding.pager.currentItem = index
        }
        binding.pager.adapter = skillsAdapter

        // This also fires for programmatic moves such as setCurrentItem below, so each selection
        // updates the dots, reaches the view model and logs the analytics event.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.dotsIndicator.selected = position
                Timber.d("firsttimeselectSkill $firstTimeSelect")
                viewModel.onSkillSelected(position, firstTimeSelect)
                analyticsTracker.track("EVENT_CAREER_PLANS_LEVELS")
            }
        })


        val levelsAdapter = LevelAdapter()
        levelsAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY


        binding.lifecycleOwner = viewLifecycleOwner
        binding.includedContent.sectionsList.layoutManager = LinearLayoutManager(context)
        binding.includedContent.sectionsList.adapter = levelsAdapter
        levelsAdapter.onLevelClick = { level -> viewModel.onLevelSelected(level) }
        binding.includedContent.countText.setOnClickListener { view ->
            onOptionalResourcesClick(
                view
            )
        }

        val recordsAdapter =
            RecordAdapter()
        recordsAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recordsAdapter.onRecordClick = { record: CareerPlanLevel ->
            viewModel.onRecordSelected(
                record
            )
        }
        binding.includedContent.itemsList.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.includedContent.itemsList.adapter = recordsAdapter

        // These are placeholders until the skillState collector supplies the real subtitle and
        // percentage.
        binding.includedContent.setSubtitle("")
        binding.includedContent.setProgressPercent(0)
        binding.includedContent.viewModel = viewModel
        binding.viewModel = viewModel


        // launchWhenStarted pauses collection while the view is below STARTED, and the scope is
        // cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.careerPlanState.collect { state ->
                state.currentCareerPlan?.let {
                    skillsAdapter.setSkills(it.skills)
                }
                // A null or empty message falls back to the generic error text; the view model is
                // then told the error was shown.
                if (state.error) {
                    showError(
                        requireContext(), state.errorMessage.takeIf { !it.isNullOrEmpty() }
                            ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    )
                    viewModel.onErrorShown()
                }
                // The pager moves without animation only when the state disagrees, so a selection
                // already on screen is not reported again through onPageSelected.
                if (state.selectedSkillIndex != binding.pager.currentItem) {
                    binding.pager.setCurrentItem(state.selectedSkillIndex, false)
                }

            }

        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.skillState.collect { state ->
                state.skillDetail?.let {
                    levelsAdapter.setLevels(it.levels)
                    recordsAdapter.setRecords(it.records)
                    binding.includedContent.setSection(it)
                    // On a detail request, wait 300 ms, then smooth-scroll over 400 ms to the top
                    // of the included section.
                    if (state.scrollToDetail) {
                        launch {
                            delay(300)
                            binding.scrollView.smoothScrollTo(0, binding.includedContent.root.top, 400)
                        }
                    } else {
                        // Otherwise, after 50 ms the saved scroll position is restored and the
                        // view model clears it.
                        launch {
                            firstTimeSelect = false
                            delay(50)
                            binding.scrollView.scrollY = viewModel.scrollState.value
                            viewModel.resetScroll()
                        }

                    }
                }
                binding.includedContent.setSubtitle(state.levelInProgress)
                binding.includedContent.setProgressPercent(state.percentage)
                binding.includedContent.setTotalCount(state.divisions)

                if (state.error) {

                    // Here only a null message gets the generic text; an empty one is passed
                    // through as is.
                    showError(
                        requireContext(),
                        state.errorMessage ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    )
                    viewModel.onErrorShown()
                }
            }

        }
        // The collectors are already launched, so state emitted in response is picked up once the
        // view starts.
        viewModel.onEnterCurrentCareerPlanScreen()

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChangedListener(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        // The view model is notified before the superclass stops the fragment.
        viewModel.onStopCurrentPlanView()
        super.onStop()
    }
}
