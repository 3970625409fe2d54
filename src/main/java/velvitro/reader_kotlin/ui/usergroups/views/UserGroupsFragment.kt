/*
 * Shows the user's groups in a tabbed pager. onViewCreated reads a UserGroupsUi from the fragment
 * arguments and passes it to the view model, whose state flow is collected by the coroutine
 * started in onCreateView. When a Content state arrives, updateUi builds a pager adapter with one
 * or two pages, depending on whether any groups exist, and hands the groups to it.
 */
package velvitro.reader_kotlin.ui.usergroups.views

import adapters.RankingNavigationDirections
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.UserGroupsBinding
import es.velvitro.eleo.R
import extensions.hide
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reader.storage.AppUtils

class UserGroupsFragment : BaseFragment() {

    private lateinit var binding: UserGroupsBinding
    private lateinit var userGroupsViewPagerAdapter: RankingNavigationDirections
    private val viewModel by viewModel<UserGroupsViewModel>()

    /**
     * When isRankingEnabled is false, the tab strip is hidden and the adapter gets a page limit of
     * 1; otherwise it gets 2.
     */
    private fun setupViewPager(isRankingEnabled: Boolean) {
        binding.apply {
            val limit = if (!isRankingEnabled) {
                tabLayout.hide()
                1
            } else 2

            userGroupsViewPagerAdapter = RankingNavigationDirections(
                limit,
                childFragmentManager,
                lifecycle
            )

            viewPager.adapter = userGroupsViewPagerAdapter
            // Keeps up to two pages on each side alive, so with at most two pages none is
            // recreated while swiping.
            viewPager.offscreenPageLimit = 2

            // attach() needs the pager's adapter to be set already, and the lambda reads each tab
            // title resource from that adapter by position.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = resources.getString(userGroupsViewPagerAdapter.getTitleResId(position))
            }.attach()
        }
    }

    private fun updateUi(uiState: UserGroupsViewModel.UiState) {
        when (uiState) {
            is UserGroupsViewModel.UiState.Content -> {
                // setupViewPager must run before setUserGroups, because the lateinit adapter is
                // only assigned inside it.
                postToHost {
                    setupViewPager(
                        isRankingEnabled = !uiState.userGroups?.groups.isNullOrEmpty()
                    )
                    userGroupsViewPagerAdapter.setUserGroups(uiState.userGroups)
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserGroupsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.includedLayout.toolbar)
        // The back arrow is shown only when AppUtils.isWideScreen() returns false.
        setTitleWithBack(getString(R.string.GROUPS_SECTION_TITLE), !AppUtils.isWideScreen())

        // The collector runs only while the view is at least STARTED. Because a StateFlow replays
        // its latest value, the Content set in onViewCreated still reaches updateUi.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 added the typed getParcelable overload, and older releases use the generic form.
        val userGroups = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("available_groups", UserGroupsUi::class.java)
        } else {
            arguments?.getParcelable<UserGroupsUi>("available_groups")
        }
        // Both branches read the key "available_groups". If it is absent, userGroups is null and
        // !! throws here.
        viewModel.setUserGroups(userGroups!!)
    }

    companion object
}
