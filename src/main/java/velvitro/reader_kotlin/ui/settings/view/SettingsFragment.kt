/*
 * Shows the settings menu and sends each row tap to its detail screen. On large tablets (a tablet
 * that is not a seven-inch device), most detail screens are swapped into a side container, and the
 * tapped row stays highlighted. On other devices they open through the navigation controller.
 * Holds, language and recommendations first check for an internet connection. The highlighted
 * row's id is saved in the instance state and replayed through onClick when the screen is
 * recreated.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.databinding2.FragmentSettingsBinding
import app.network.CookieHelper
import app.prefs.formatDecimal
import extensions.isSevenInchDevice
import extensions.isTablet
import app.reader.storage.AppUtils
import velvitro.reader.utils.widgets.ItemRowWithIcon
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import settings.navigation.SettingsFragmentDirections
import es.velvitro.eleo.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment(), View.OnClickListener {
    private val viewModel: SettingsViewModel by viewModel()
    private var rootView: View? = null
    /**
     * Row currently highlighted in the two-pane layout; onClick clears the previous one before
     * setting the next, so at most one row is highlighted.
     */
    private var selectedItem: ItemRowWithIcon? = null
    private var title: String = ""
    private lateinit var binding: FragmentSettingsBinding

    private fun navigateToAccessibility() {
        // The same large-tablet test, tablet and not seven-inch, appears in each navigateTo method
        // and decides between the side container and the navigation graph.
        if (requireContext().isTablet() && !requireContext().isSevenInchDevice()) {
            navigateTo(SettingsAccessibilityFragment.newInstance())
        } else {
            findNavController().navigate(SettingsFragmentDirections.toAccessibilitySettings())
        }
    }

    private fun navigateToBookshelves() {
        if (requireContext().isTablet() && !requireContext().isSevenInchDevice()) {
            navigateTo(SettingsBookshelvesFragment.newInstance())
        } else {
            findNavController().navigate(SettingsFragmentDirections.toBookshelvesSettings())
        }
    }

    private fun navigateToHolds() {
        // When offline no navigation happens; an error message is shown instead.
        if (!CookieHelper.hasInternetConnection()) {
            showErrorRes(R.string.ERROR_NO_INTERNET_CONNECTION)
        } else {
            if (requireContext().isTablet() && !requireContext().isSevenInchDevice()) {
                navigateTo(SettingsHoldsFragment.newInstance())
            } else {
                findNavController().navigate(SettingsFragmentDirections.toHoldsSettings())
            }
        }
    }

    private fun navigateToLanguage() {
        if (!CookieHelper.hasInternetConnection()) {
            showErrorRes(R.string.ERROR_NO_INTERNET_CONNECTION)
        } else {
            // Language always goes through the navigation controller, even on large tablets, which
            // is why onClick does not highlight the language row.
            findNavController().navigate(SettingsFragmentDirections.toLanguageActivity())
        }
    }

    private fun navigateToRecommendations() {
        if (!CookieHelper.hasInternetConnection()) {
            showErrorRes(R.string.ERROR_NO_INTERNET_CONNECTION)
        } else {
            if (requireContext().isTablet() && !requireContext().isSevenInchDevice()) {
                navigateTo(SettingsRecommendationsFragment.newInstance())
            } else {
                findNavController().navigate(SettingsFragmentDirections.toRecommendationsSettings())
            }
        }
    }

    // On large tablets the detail screen is shown in the side container
    private fun navigateTo(fragment: Fragment) {
        // replace drops whatever detail fragment was in the container, so only one detail screen
        // is present at a time.
        parentFragmentManager.beginTransaction().replace(
            R.id.settingContainer, fragment, fragment.tag
        ).commit()
        // Runs the transaction at once instead of later, so the new detail fragment is attached
        // before this method returns.
        parentFragmentManager.executePendingTransactions()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        rootView = binding.root
        title = getString(R.string.SETTINGS)
        // On tablets the toolbar inside the header becomes the action bar, and its up arrow
        // triggers the activity's back handling. On phones the nested toolbar of binding.toolbar
        // is used; either may be absent in a given layout, hence the null checks.
        if (requireContext().isTablet()) {
            val toolbar = binding.header?.toolbar
            toolbar?.let {
                (requireActivity() as AppCompatActivity).setSupportActionBar(it)
                (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
                    true
                )
                it.setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        } else {
            val toolbar = binding.toolbar
            toolbar?.let { (requireActivity() as AppCompatActivity).setSupportActionBar(it.toolbar) }
        }
        // The back arrow in the title is shown only when the screen is not wide.
        setTitleWithBack(title, !AppUtils.isWideScreen())
        showVersionInfo()
        setClickListeners()
        return rootView
    }

    fun setClickListeners() {
        binding.languageItem.setOnClickListener(this)
        binding.notificationsItem.setOnClickListener(this)
        binding.aboutItem.setOnClickListener(this)
        binding.accountItem.setOnClickListener(this)
        binding.recommendationsItem.setOnClickListener(this)
    }

    fun showVersionInfo() {
        // trimIndent strips the shared indentation so the four lines are left-aligned. Any comma
        // in the formatted version is turned into a dot.
        binding.titleView.text = """
            ${String.format(getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION), "5.1.11".formatDecimal().replace(",", "."))}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_TECHNOLOGY)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_ALL_RIGHTS)}
            """.trimIndent()
        // The row is hidden when there is no configuration response or it reports no
        // recommendations.
        binding.recommendationsItem.isVisible =
            (service.configurationResponse?.hasRecommendations() ?: false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (requireContext().isTablet() && !requireContext().isSevenInchDevice()) {
                // When shown again on a large tablet, the bookshelves row is re-clicked so it is
                // highlighted and its detail reloaded; rootView must already exist from
                // onCreateView.
                onClick(rootView!!.findViewById(R.id.item_row_bookshelves))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (requireContext().isTablet() && !requireContext().isSevenInchDevice() && (id != R.id.item_row_language)) {
            // On this path every clicked view is assumed to be an ItemRowWithIcon; a null view
            // would fail at the non-null assertion.
            val icon = view as ItemRowWithIcon?
            selectedItem?.setSelectedView(false)
            selectedItem = icon
            icon!!.setSelectedView(true)
        }
        // Routing happens on every device, whether or not a row was highlighted.
        onItemSelected(id)
    }

    private fun onItemSelected(id: Int?) {
        // Ids not listed here fall through with no action.
        when (id) {
            R.id.item_row_bookshelves -> {
                navigateToBookshelves()
            }
            R.id.item_row_hold -> {
                navigateToHolds()
            }
            R.id.item_row_accessibility -> {
                navigateToAccessibility()
            }
            R.id.item_row_language -> {
                navigateToLanguage()
            }
            R.id.item_recommendation -> {
                navigateToRecommendations()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        selectedItem?.let {
            // Only written when a row is selected; on restore a missing key reads as 0, meaning no
            // selection.
            outState.putInt("ItemDefault", it.id)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (requireContext().isTablet() && !requireContext().isSevenInchDevice()) {
            if (savedInstanceState != null && savedInstanceState.getInt("ItemDefault") != 0) {
                setTitleWithBack(
                    title,
                    !AppUtils.isWideScreen()
                )
                // Replaying the click on the saved row restores both its highlight and its detail
                // pane.
                onClick(rootView!!.findViewById(savedInstanceState.getInt("ItemDefault")))
            } else {
                // With no saved row, the language item is clicked through the same onClick
                // routing.
                onClick(binding.languageItem)
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    companion object
}
