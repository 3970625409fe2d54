/*
 * Shows the member's account screen. It binds an activity-scoped UserAccountViewModel to a
 * data-binding layout and turns the menu-item ids it emits into navigation or confirm dialogs. It
 * also reacts to view states by restarting at the splash screen or showing an error. Photo-dialog
 * choices open a picture screen through an activity-result launcher, and a RESULT_OK result tells
 * the view model the photo changed, whose loadUserPhoto event then reloads it. Logout and
 * deactivation get this fragment as their AccountCallbacks, so the view model reports progress,
 * errors and deletion back through its overrides.
 */
package velvitro.reader_kotlin.ui.user.views

import app.prefs.AccessibilityUtils
import account.AccountCallbacks
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.databinding2.UserAccountBinding
import es.velvitro.eleo.R
import extensions.isUsable
import navigation.UserNavigationDirections
import app.network.CookieHelper
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel.ViewState.AccountDeleted
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel.ViewState.Content
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel.ViewState.Initial
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.photodialog.PhotoOptionsDialog
import picture.PictureIntentBuilder
import app.reader.storage.AppUtils

/**
 * Passed as `this` to the view model's logOut and deactivateDevice, so those flows call back into
 * the overrides below.
 */
class UserAccountFragment : BaseFragment(), AccountCallbacks, PhotoOptionsDialog.PhotoOptionsListener {
    /**
     * Null until the first photo tap, then kept and reused, together with the listener it was
     * built with.
     */
    private var photoPopup: PhotoOptionsDialog? = null

    private lateinit var rootView: View

    private lateinit var binding: UserAccountBinding

    /**
     * Scoped to the activity, so the state it holds, such as userGroups, is shared with other
     * fragments of that activity and outlives this fragment's views.
     */
    private val viewModel: UserAccountViewModel by activityViewModel()
    private val tracker: AnalyticsTracker by inject()

    private fun showDeleteAccountDialog() {
        // Runs on the main thread even when called from elsewhere. Confirming deletes the account
        // for this device, and cancelling does nothing.
        requireActivity().runOnUiThread {
            showConfirmDialog(
                R.string.USER_DELETE_ACCOUNT,
                R.string.USER_DELETE_ACCOUNT_CONFIRMATION,
                R.string.REUSABLE_KEY_DELETE,
                {
                    // The device id is read when the user confirms, not when the dialog is built.
                    viewModel.deleteAccount(
                        AccessibilityUtils.getDeviceId(requireContext())
                    )
                },
                R.string.REUSABLE_KEY_CANCEL,
                { }
            )
        }
    }

    private fun showNoConnectionDialog() {
        requireActivity().runOnUiThread {
            showAlertDialog(
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                R.string.REUSABLE_KEY_ACCEPT
            ) { }
        }
    }

    fun deactivateDevice() {
        // Public entry point that does nothing while this fragment is being removed or when
        // viewModel.isUsable() is false.
        if (!isRemoving && viewModel.isUsable()) {
            viewModel.deactivateDevice(this, requireContext())
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Detaches and re-attaches this fragment so its views are recreated for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Two separate commits: detaching destroys the view (onDestroyView unbinds), and attaching
        // runs onCreateView again, which inflates a new binding, reloads data from the arguments
        // and rebinds observers.
        parentFragmentManager.beginTransaction()
            .detach(this)
            .commit()

        parentFragmentManager.beginTransaction()
            .attach(this)
            .commit()
    }

    override fun hideProgress() {
        hideHostProgress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = UserAccountBinding.inflate(inflater, container, false)
        // Lets layout expressions observe the view model's LiveData for as long as this fragment
        // lives.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        rootView = binding.root

        // newInstance puts only "show_group", so for newInstance(true) this calls loadData(true,
        // null) unless another caller added "available_groups". A missing boolean reads as false,
        // and with no arguments at all nothing is loaded.
        arguments?.let {
            viewModel.loadData(
                visibilityMembershipAreas = it.getBoolean("show_group"),
                userGroups = it.getParcelable<UserGroupsUi>("available_groups")
            )
        }

        bindObservers()

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires an AppCompatActivity host, otherwise the cast throws ClassCastException.
        val appCompatActivity = (requireActivity() as AppCompatActivity)
        appCompatActivity.setSupportActionBar(binding.includedAbout.toolbar)
        setTitleWithBack(getString(R.string.ACCOUNT_TITLE), true)
        setupRecycler()
        // onResume calls showLoading right after this, which runs the same photo load.
        binding.userPhoto.loadUserPhoto()
    }

    override fun onResume() {
        super.onResume()
        // The member's photo is loaded again on every resume (as after the picture screen).
        showLoading()
    }

    private fun setupRecycler() {
        // Vertical list by default.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun bindObservers() {
        binding.userPhoto.setOnClickListener {
            tracker.trackEvent("ACCOUNT_BUTTON_USER_PHOTO")
            showPhotoPicker()
        }
        viewModel.navigateToInvitations.observe(viewLifecycleOwner) {
            // An id that matches no branch, or a null content, is ignored. For example, id 3 is
            // CHANGE_PASS and navigates only when online, while EDIT_PROFILE and VIRTUAL_CARD
            // navigate without a connection check.
            when (it.getContentIfNotHandled()) {
                MenuItem.EDIT_PROFILE.id -> navigateToEditProfile()
                MenuItem.VIRTUAL_CARD.id -> findNavController().navigate(UserNavigationDirections.actionToVirtualCard())
                MenuItem.CHANGE_PASS.id -> runIfOnline { navigateToChangePassword() }
                MenuItem.DELETE_ACCOUNT.id -> runIfOnline { showDeleteAccountDialog() }
                MenuItem.VIRTUAL_CARD.id ->
                    findNavController().navigate(UserNavigationDirections.actionToVirtualCard())
                MenuItem.USER_GROUPS.id -> runIfOnline {
                    // Passes the groups held by the shared view model to the groups screen.
                    findNavController().navigate(UserNavigationDirections.actionToUserGroups(viewModel.userGroups))
                }
                MenuItem.INVITATIONS.id -> runIfOnline {
                    tracker.trackEvent("EVENT_GUESTS_SECTION")
                    findNavController().navigate(UserNavigationDirections.actionToInvitations())
                }
                MenuItem.LOGOUT.id -> runIfOnline { logout() }
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                // Progress stays visible after deletion until a Content or Initial state hides
                // it.
                AccountDeleted -> binding.progressBar.visibility = View.VISIBLE
                is Content -> {
                    binding.progressBar.visibility = View.INVISIBLE
                    // Order decides the outcome: success restarts the app, otherwise a server
                    // message is shown if present. Content(success = false, errorMessage = null)
                    // shows the generic error string.
                    if (uiState.success) {
                        goToSplash()
                    } else if (uiState.errorMessage != null) {
                        showError(uiState.errorMessage)
                    } else {
                        showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    }
                }
                Initial -> binding.progressBar.visibility = View.INVISIBLE
            }
        }
        viewModel.loadUserPhoto.observe(viewLifecycleOwner) {
            // The event is consumed once. Only a true value loads the member's photo again, and
            // false leaves the current one.
            it.getContentIfNotHandled()?.let { loading ->
                if (loading) {
                    showLoading()
                }
            }
        }
    }

    private fun navigateToChangePassword() {
        findNavController().navigate(UserNavigationDirections.actionToChangePassword())
    }

    private fun navigateToEditProfile() {
        findNavController().navigate(
            UserNavigationDirections.actionToEditProfile()
        )
    }

    /**
     * Connectivity is checked at tap time, and the action then runs at once on the same thread, so
     * nothing is queued when offline.
     */
    private fun runIfOnline(action: () -> Unit) {
        if (!CookieHelper.hasInternetConnection()) {
            showNoConnectionDialog()
        } else {
            action()
        }
    }

    override fun onLogoutError() {
        // Always shows the no-internet text, whatever caused the logout failure.
        val message = resources.getString(R.string.LOGOUT_ERROR_NO_INTERNET)
        showError(message)
    }

    fun logout() {
        requireActivity().runOnUiThread {
            showConfirmDialog(
                R.string.LOGOUT_BUTTON,
                R.string.LOGOUT_BUTTON_ALERT,
                R.string.LOGOUT_BUTTON,
                {
                    // Hands the view model this fragment as callback, whether the device is an Arc
                    // device, the app colour and a context.
                    viewModel.logOut(
                        this,
                        AppUtils.isArcDevice(
                            requireContext()
                        ),
                        resources.getColor(R.color.app_color),
                        requireContext()
                    )
                },
                R.string.REUSABLE_KEY_CANCEL,
                { }
            )
        }
    }

    override fun showLoading() {
        // Here "loading" means reloading the photo view. onResume and the loadUserPhoto event both
        // come through this method.
        binding.userPhoto.loadUserPhoto()
    }

    override fun showLogoutProgress() {
        // The callback can arrive after the fragment is detached, when getString would throw, so
        // it is then dropped.
        if (isAdded && context != null) {
            showHostMessage(
                getString(R.string.LOGOUT_BUTTON),
                getString(R.string.LOGIN_CLOSING_SESSION)
            )
        }
    }

    override fun onDeleteUserPhotoLoaded() {
        signOutGoogle()
    }

    private fun signOutGoogle() {
        // Acts only when the Google-login resource flag is set and an account is still signed in,
        // and otherwise does nothing.
        if (resources.getBoolean(R.bool.hasOauthLoginWithGoogle)
            && null != GoogleSignIn.getLastSignedInAccount(requireActivity())
        ) {
            // The same client id string is used for both the ID token and the server auth code
            // request.
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                    .requestIdToken(getString(R.string.oauth_client_id))
                    .requestServerAuthCode(getString(R.string.oauth_client_id)).build()

            val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
            // The returned Task is not awaited or checked.
            googleSignInClient.signOut()
        }
    }

    override fun onAccountDeleted() {
        goToSplash()
    }

    fun goToSplash() {
        //Go to Splash
        val intent = Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // The action comes from SplashActivity.restartAction() and is read by the splash screen.
        intent.action = SplashActivity.restartAction()
        startActivity(intent)
        // Safe call: if the fragment is already detached, only the splash start happens.
        activity?.finish()
    }

    fun stopLoadingAnimation() {
        // Public hook that stops the photo view's loading state.
        binding.userPhoto.hideLoading()
    }

    override fun onDestroyView() {
        // onCreateView may not have run, and touching an uninitialized lateinit would throw.
        if (::binding.isInitialized){
            binding.unbind()
        }
        super.onDestroyView()
    }

    /**
     * Open the photo options dialog, creating it on first use
     */
    fun showPhotoPicker() {
        if (photoPopup == null) {
            photoPopup =
                PhotoOptionsDialog(requireActivity() as AppCompatActivity, this)
        }

        // Shown in the child fragment manager, so the dialog is tied to this fragment.
        photoPopup?.show(childFragmentManager)
    }

    override fun onCameraSelected() {
        tracker.trackEvent("EVENT_EDIT_PHOTO_CAMERA")

        // Requires the context to be an AppCompatActivity. The result comes back to
        // onActivityResult below.
        activityResultLauncher.launch(
            PictureIntentBuilder(
                requireContext() as AppCompatActivity,
                "action.picture.view.from.camera"
            ).build()
        )
    }

    /**
     * Launch the picture intent with the gallery action
     */
    override fun onGallerySelected() {
        tracker.trackEvent("EVENT_EDIT_PHOTO_GALLERY")

        // Same flow as the camera choice, with only the action string changed.
        activityResultLauncher.launch(
            PictureIntentBuilder(
                requireContext() as AppCompatActivity,
                "action.picture.view.from.gallery"
            ).build()
        )
    }

    /**
     * Delete the user photo
     */
    override fun onDeletePhotoSelected() {
        tracker.trackEvent("EVENT_DELETE_PHOTO")
        // No online check is made here, unlike the menu actions.
        viewModel.deleteUserPhoto()
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED. Registering in a click handler would throw.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onActivityResult(result)
        }

    private fun onActivityResult(result: ActivityResult){
        // A new picture: the screens showing the member's photo load it again.
        if (result.resultCode == Activity.RESULT_OK) viewModel.onUserPhotoChanged()
    }

    /**
     * Branches in bindObservers compare id values, not ordinals. The ids are neither contiguous
     * nor in declaration order, so a new item needs a unique id that matches what the view model
     * emits.
     */
    enum class MenuItem(val id: Int) {
        CHANGE_PASS(3),
        RESET_PASS(2),
        EDIT_PROFILE(1),
        VIRTUAL_CARD(4),
        LOGOUT(8),
        INVITATIONS(6),
        DELETE_ACCOUNT(9),
        USER_GROUPS(11),
        DEFAULT(0);

        companion object
    }

    companion object {
        @JvmStatic
        fun newInstance(showGroups: Boolean): UserAccountFragment =
            UserAccountFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_group", showGroups)
                }
            }
    }
}
