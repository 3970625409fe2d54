/*
 * Hosts the reading-lists screen: a two-page ViewPager2 with tabs (own lists, followed) placed
 * inside a two-pane layout, plus a secondary pane where a list detail, favorites or followed
 * authors open on top. Taps in either tab reach showSection, which builds the secondary fragment
 * and wires its callbacks back into the tab fragments through ListsPagerAdapter. Each secondary
 * screen is added, not replaced, in secondary_framelayout with a named back stack entry, and
 * handleBackPressed unwinds that stack before the activity sees the back press. The view model's
 * viewState drives updateUi: a positive list id in the arguments opens that list once, and
 * NoConnection shows the disconnection view.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.eleo.R
import app.base.BaseFragment
import app.databinding2.FragmentMainItemBinding
import app.databinding2.UserListsFragmentBinding
import app.lists.ui.FollowedUserListsFragment
import app.lists.ui.OwnUserListsFragment
import app.lists.ui.UserListsFragmentDirections
import ij.FavoriteRecord
import favorites.views.FavoritesFragment
import followed.authors.FollowedAuthorsDetailFragment
import records.RecordSource
import lists.UserListItem
import navigation.BackHandler
import events.Event
import velvitro.reader.main.view.MainNavigationFragment
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.jalrodex.FollowedAuthorUi as FollowedAuthor
import analytics.AnalyticsTracker

/**
 * Fragment principal de la sección de listas de lectura.
 *
 * Muestra las pestañas de listas propias y seguidas, y abre en un panel secundario
 * (secondary_framelayout) el detalle de una lista, los favoritos o los autores seguidos.
 */
class UserListsFragment :
    BaseFragment() {

    /**
     * Koin supplies the view model; its viewState is collected in onViewCreated and
     * checkedInternetConnection is triggered from checkConnection.
     */
    private val viewModel by viewModel<UserListsViewModel>()

    /**
     * Inflated once per fragment instance with the fragment's own inflater, so the same view tree
     * is reused every time onCreateView runs again.
     */
    private val binding: UserListsFragmentBinding by lazy {
        UserListsFragmentBinding.inflate(layoutInflater)
    }

    /** Binding del layout de dos paneles. */
    private lateinit var mainBinding: FragmentMainItemBinding
    /**
     * The tab screen's root (binding.root), placed inside mainBinding.centerContainer.
     */
    private lateinit var _rootView: View
    /**
     * Null until the first onCreateView; afterwards it marks the two-pane layout as built and is
     * the view that onCreateView returns.
     */
    private var bindingRoot: View? = null
    private lateinit var disconnectionView: View
    private lateinit var errorConnectionView: View

    /**
     * Rebuilt by setupTabs on each onCreateView; every callback that reaches the tab fragments
     * goes through it.
     */
    private var adapter: ListsPagerAdapter? = null
    /**
     * Set when a list detail opens, so addSearchResult and updateSearchResult can update it along
     * with the own-lists tab.
     */
    private var detailFragment: UserListDetailFragment? = null
    private var favoritesFragment: FavoritesFragment? = null
    private var authorsFragment: FollowedAuthorsDetailFragment? = null

    // ──────────────────────────────────────────────────────────────────────────────
    // Ciclo de vida
    // ──────────────────────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Rebound on every view creation because viewLifecycleOwner changes each time, while
        // binding itself lives as long as the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root

        // The pane layout is built and the tab view is attached to centerContainer only once;
        // adding _rootView again would fail because it would already have a parent.
        if (bindingRoot == null) {
            mainBinding = FragmentMainItemBinding.inflate(inflater, container, false)
            mainBinding.lifecycleOwner = this
            bindingRoot = mainBinding.root
            disconnectionView =
                LayoutInflater.from(requireContext()).inflate(R.layout.view_disconnection, container, false)

            // Vista principal: Toolbar + TabLayout + ViewPager2
            mainBinding.centerContainer.addView(_rootView)
        }

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarBinding.toolbar)
        // Runs on every view creation, so a new adapter and TabLayoutMediator replace the previous
        // ones.
        setupTabs()
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back this screen does not use goes to the activity's own back handling, with
                // this callback off meanwhile so it is not asked again.
                if (!handleBackPressed()) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                    isEnabled = true
                }
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and a new one is added on the next onCreateView.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        setTitleWithBack(getString(R.string.LISTS_FILTER_NAME), false)
        // Inflated with no parent so showErrorView can add it to leftContainer.
        errorConnectionView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.view_disconnection, null, false)
        return bindingRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses while the view is below RESUMED and continues on resume; each emitted
        // Event goes to updateUi.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.viewState.collect(::updateUi)
        }

        // Pages change only through tab taps, not by swiping. With saving off, the pager does not
        // save or restore its own state.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.isSaveEnabled = false
        checkConnection()
    }

    /**
     * Reached when this fragment is shown again after being hidden, so the connection is checked
     * again each time it comes back.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            checkConnection()
        }
    }

    /**
     * The result does not come back from this call; it arrives later through viewState and
     * updateUi.
     */
    fun checkConnection() {
        viewModel.checkedInternetConnection()
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // Tabs
    // ──────────────────────────────────────────────────────────────────────────────

    private fun setupTabs() {
        // Indexed by page position, so the order must match createFragment: 0 is own lists, 1 is
        // followed.
        val tabsCaptions = listOf(
            R.string.LISTS_MY_LISTS_SECTION_TITLE,
            R.string.REUSABLE_KEY_FOLLOWING
        )
        adapter = ListsPagerAdapter(this)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> tab.text = getString(tabsCaptions[position]) }.attach()
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // Gestión del panel secundario
    // ──────────────────────────────────────────────────────────────────────────────

    private fun isSecondaryShown(): Boolean =
        isAdded &&
            childFragmentManager.findFragmentById(R.id.secondary_framelayout) != null &&
            childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!.isAdded

    /**
     * Showing the secondary pane hides centerContainer and makes the first child's descendants
     * invisible to accessibility. Hiding it makes them visible again and restores the screen
     * title.
     */
    private fun setSecondaryVisible(isVisible: Boolean) {
        mainBinding.centerContainer.getChildAt(0).importantForAccessibility =
            if (isVisible) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        mainBinding.centerContainer.visibility = if (isVisible) View.GONE else View.VISIBLE
        // Al volver al panel principal se restaura el título.
        if (!isVisible) {
            reapplyTitle()
        }
    }

    /**
     * The first secondary screen hides the main pane. Any later one instead hides the screen
     * already on top from accessibility, so only the new screen is read. Adding instead of
     * replacing keeps earlier screens underneath, and handleBackPressed reveals them again.
     */
    private fun showSecondaryFragment(
        fragment: Fragment,
        nameBack: String?
    ) {
        if (!isSecondaryShown()) {
            setSecondaryVisible(true)
        } else {
            childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
                .requireView().importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }

        val transition = childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_right,
                R.anim.slide_in_right, R.anim.slide_out_right
            )
            .add(R.id.secondary_framelayout, fragment, nameBack)
            .addToBackStack(nameBack)
        transition.commit()
        // Runs the commit at once, so isSecondaryShown is already true for the next call or back
        // press.
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Returns true when the back press was used here. The method starts from the top secondary
     * screen and descends through nested MainNavigationFragments to the innermost one. That screen
     * gets the first chance through BackHandler, then its own child back stack is popped, and last
     * this fragment's back stack is popped. A false result sends the press to the activity through
     * the callback in onCreateView.
     */
    fun handleBackPressed(): Boolean {
        return if (isSecondaryShown()) {
            val secondForeground =
                childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            var currentSecondary: Fragment = secondForeground
            var itemSecondaryFragment =
                currentSecondary.childFragmentManager.findFragmentById(R.id.secondary_framelayout)
            while (itemSecondaryFragment is MainNavigationFragment) {
                currentSecondary = itemSecondaryFragment
                itemSecondaryFragment =
                    itemSecondaryFragment.childFragmentManager.findFragmentById(R.id.secondary_framelayout)
            }
            var consumed = (currentSecondary is BackHandler &&
                currentSecondary.handleBackPressed())
            // Counts all child fragments, not back stack entries, so a single child never triggers
            // a pop here.
            if (!consumed && currentSecondary.childFragmentManager.fragments.size > 1) {
                consumed = currentSecondary.childFragmentManager.popBackStackImmediate()
            }
            if (!consumed) {
                // popBackStackImmediate returns false when there is no entry to pop, which leaves
                // consumed false.
                consumed = childFragmentManager.popBackStackImmediate()
                val newSecondaryFragment =
                    childFragmentManager.findFragmentById(R.id.secondary_framelayout)
                // If another secondary screen is still below, it becomes readable again and is
                // told it is visible. Otherwise the main pane comes back.
                if (newSecondaryFragment != null && newSecondaryFragment.isAdded) {
                    newSecondaryFragment.view?.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    newSecondaryFragment.onHiddenChanged(false)
                } else {
                    setSecondaryVisible(false)
                }
            }
            consumed
        } else {
            // With nothing shown, pane visibility follows the back stack: an empty stack shows the
            // main pane.
            setSecondaryVisible(childFragmentManager.backStackEntryCount > 0)
            false
        }
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // Navegación
    // ──────────────────────────────────────────────────────────────────────────────

    /** Navega al buscador con la query del recurso seleccionado. */
    private fun navigateToSearchQuery(query: String) {
        // Opens the record graph with the query and the LISTS source value, leaving the other
        // arguments null and false.
        findNavController().navigate(
            UserListsFragmentDirections.recordNavGraphAction(
                query, RecordSource.LISTS.value, null, null, false, false
            )
        )
    }

    /** Navega a la pantalla de resultados de búsqueda. */
    private fun navigateToSearchResult(searchResult: SearchResultUi) {
        // In expression position, UserListsFragment refers to the companion object, so this is the
        // companion's class name, for example ending in "UserListsFragment$Companion".
        val name = UserListsFragment.javaClass.name
        findNavController().navigate(
            UserListsFragmentDirections.searchResultAction(
                null,
                null,
                searchResult,
                name
            )
        )
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // Detalle de lista de usuario
    // ──────────────────────────────────────────────────────────────────────────────

    private fun showUserListDetail(listId: Int) {
        // List updates, search results, removals and follow toggles from the detail screen are
        // forwarded to the tab fragments through the adapter or to navigation.
        val fragment = UserListDetailFragment.newInstance(listId)
        detailFragment = fragment
        fragment.setOnListUpdated { updatedList ->
            adapter?.refreshUserLists(updatedList)
        }
        fragment.setOnSearchResult { searchResult ->
            navigateToSearchResult(searchResult)
        }
        fragment.setOnItemRemoved { position, item ->
            adapter?.updateListItem(position, item)
        }
        fragment.setOnFollowToggled {
            adapter?.reloadFollowedAuthors()
        }

        // detailFragment was assigned just above, so the name is the class name. For listId 42 the
        // back stack name becomes that name followed by "42".
        val detailScreenName: String? = if (detailFragment != null) {
            UserListDetailFragment::class.java.name
        } else {
            null
        }
        showSecondaryFragment(
            fragment = fragment,
            nameBack = detailScreenName + listId
        )
    }

    /**
     * Inserts the item at position in the own-lists tab and adds it to the open detail. Each step
     * does nothing when its target is null.
     */
    fun addSearchResult(position: Int, item: UserListItem) {
        adapter?.refreshListItem(position, item)
        detailFragment?.addRecord(item)
    }

    /**
     * Removes the item from the own-lists tab at position and from the open detail.
     */
    fun updateSearchResult(position: Int, item: UserListItem) {
        adapter?.updateListItem(position, item)
        detailFragment?.deleteRecord(item)
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // Favoritos
    // ──────────────────────────────────────────────────────────────────────────────

    private fun showFavorites() {
        val fragment = FavoritesFragment.newInstance()
        favoritesFragment = fragment

        // A retry in favorites reloads the favorites shown in the own-lists tab.
        fragment.setOnRetry {
            adapter?.reloadFavorites()
        }
        fragment.setOnSearchResultSelected { searchResult ->
            navigateToSearchResult(searchResult)
        }
        // The selected record goes to the adapter's addFavorite, which calls
        // deleteFavoriteFromList on the own-lists page.
        fragment.setOnPublicationSelected { record ->
            adapter?.addFavorite(record)
        }

        showSecondaryFragment(
            fragment = fragment,
            nameBack = FavoritesFragment::class.java.name
        )
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // Autores
    // ──────────────────────────────────────────────────────────────────────────────

    private fun showAuthors() {
        val fragment = FollowedAuthorsDetailFragment.newInstance()
        authorsFragment = fragment
        // Clicked authors are passed to followAuthor on the followed tab, and selected authors to
        // unfollowAuthor.
        fragment.setOnAuthorClicked { author ->
            adapter?.addFollowedAuthor(author)
        }
        fragment.setOnSearchResultListener { searchResult ->
            navigateToSearchResult(searchResult)
        }
        fragment.setOnAuthorSelected { author ->
            adapter?.removeFollowedAuthor(author)
        }
        fragment.setOnUnfollowComplete {
            // The tracker is resolved by Koin when the callback first reads it, and the event is
            // sent before the followed tab clears its authors.
            val analyticsTracker: AnalyticsTracker by inject()
            analyticsTracker.trackEvent("EVENT_AUTHORS_LIST_UNFOLLOW_ALL")
            adapter?.unfollowAllAuthors()
        }

        showSecondaryFragment(
            fragment = fragment,
            nameBack = FollowedAuthorsDetailFragment::class.java.name
        )
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // Estado UI
    // ──────────────────────────────────────────────────────────────────────────────

    private fun updateUi(event: Event<UserListsViewModel.UiState>) {
        // Only Result, Idle and NoConnection are handled; any other state does nothing.
        val content = event.content
        when {
            content is UserListsViewModel.UiState.Result -> {
                // Example: newInstance stores 0, so nothing opens. An id of 42 opens that list's
                // detail, and clearing the arguments stops it from opening again when Result is
                // emitted once more. Negative sections cannot be opened this way.
                if (content.value == true &&
                    requireArguments().containsKey("key_arg_list_id")
                ) {
                    val listId = requireArguments()
                        .getInt("key_arg_list_id", 0)
                    if (listId > 0) {
                        requireArguments().clear()
                        showSection(listId)
                    }
                }
            }

            content == UserListsViewModel.UiState.Idle -> null
            content == UserListsViewModel.UiState.NoConnection -> {
                showErrorView(errorConnectionView)
            }
        }
    }

    /**
     * removeAllViews runs first so the same error view can be added again without already having a
     * parent. bringToFront puts it above sibling views.
     */
    private fun showErrorView(view: View) {
        postToHost {
            mainBinding.leftContainer.removeAllViews()
            mainBinding.leftContainer.addView(view)
            mainBinding.leftContainer.visibility = View.VISIBLE
            mainBinding.leftContainer.bringToFront()
        }
    }

    /**
     * Forwards to the own-lists page's refreshList; it does nothing before setupTabs has run.
     */
    fun setUserLists(userListsUi: UserListsUi) {
        adapter?.updateUserLists(userListsUi)
    }

    /** -2 abre los autores seguidos, -1 los favoritos y cualquier otro valor el detalle de esa lista. */
    fun showSection(section: Int) {
        when (section) {
            -2 -> showAuthors()
            -1 -> showFavorites()
            else -> showUserListDetail(section)
        }
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // Adapter del ViewPager2
    // ──────────────────────────────────────────────────────────────────────────────

    inner class ListsPagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {

        /**
         * Stored only when createFragment builds pages 0 and 1. Until then, every forwarding
         * method below does nothing.
         */
        private var myListsFragment: OwnUserListsFragment? = null
        private var followingFragment: FollowedUserListsFragment? = null

        /**
         * Matches the two entries in tabsCaptions.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            val result          = when (position) {
                0 -> {
                    val fragment = OwnUserListsFragment.newInstance().also {
                        myListsFragment = it
                    }
                    fragment.apply {
                        setDetailCallback { section ->
                            showSection(section)
                        }
                        setResourceCallback { query ->
                            navigateToSearchQuery(query)
                        }
                        setSearchResultCallback { searchResult ->
                            navigateToSearchResult(searchResult)
                        }
                    }
                    fragment
                }

                1 -> {
                    val fragment = FollowedUserListsFragment.newInstance().also {
                        followingFragment = it
                    }
                    fragment.apply {
                        setOnDetailSelectedListener { section ->
                            showSection(section)
                        }
                        setOnResourceSelectedListener { query ->
                            navigateToSearchQuery(query)
                        }
                        setOnSearchSelectedListener { searchResult ->
                            navigateToSearchResult(searchResult)
                        }
                        // Closing on the followed tab refreshes its author data through the outer
                        // adapter property.
                        setOnCloseListener {
                            adapter?.reloadFollowedAuthors()
                        }
                        // Author searches navigate straight to search results with the author and
                        // the literal "author:" as the first two arguments.
                        setOnAuthorSearchListener { author ->
                            findNavController().navigate(
                                UserListsFragmentDirections.searchResultAction(
                                    author,
                                    "author:",
                                    null,
                                    UserListsFragment.javaClass.name
                                )
                            )
                        }
                    }
                    fragment
                }
                else -> {
                    // An own-lists page built here is not stored in myListsFragment, so the
                    // forwarding methods would not reach it.
                    val fragment = OwnUserListsFragment.newInstance()
                    fragment.apply {
                        setDetailCallback { section ->
                            showSection(section)
                        }
                        setResourceCallback { query ->
                            navigateToSearchQuery(query)
                        }
                        setSearchResultCallback { searchResult ->
                            navigateToSearchResult(searchResult)
                        }
                    }
                    fragment
                }
            }

            return result
        }

        fun reloadFavorites() {
            myListsFragment?.reloadFavorites()
        }

        fun reloadFollowedAuthors() {
            followingFragment?.refreshData()
        }

        fun addFollowedAuthor(author: FollowedAuthor) {
            followingFragment?.followAuthor(author)
        }

        fun unfollowAllAuthors() {
            followingFragment?.clearAuthors()
        }

        fun removeFollowedAuthor(author: FollowedAuthor) {
            followingFragment?.unfollowAuthor(author)
        }

        /**
         * Forwards to deleteFavoriteFromList on the own-lists page.
         */
        fun addFavorite(favorite: FavoriteRecord) {
            myListsFragment?.deleteFavoriteFromList(favorite)
        }

        fun updateUserLists(userListsUi: UserListsUi) {
            myListsFragment?.refreshList(userListsUi)
        }
        /**
         * Forwards to removeListUser on the own-lists page.
         */
        fun refreshUserLists(it: UserListsUi) {
            myListsFragment?.removeListUser(it)
        }

        /**
         * Forwards to deleteRecordFromList on the own-lists page, keeping position.
         */
        fun updateListItem(position: Int, item: UserListItem) {
            myListsFragment?.deleteRecordFromList(position, item)
        }

        fun refreshListItem(position: Int, item: UserListItem) {
            myListsFragment?.insertRecordIntoList(position, item)
        }
    }

    /**
     * newInstance stores 0 under key_arg_list_id. Because updateUi needs an id greater than 0,
     * this instance opens on the tabs with no list detail.
     */
    companion object {

        /** Instancia sin lista específica. */
        @JvmStatic
        fun newInstance(): UserListsFragment = UserListsFragment().apply {
            arguments = Bundle().apply {
                putInt("key_arg_list_id", 0)
            }
        }
    }
}
