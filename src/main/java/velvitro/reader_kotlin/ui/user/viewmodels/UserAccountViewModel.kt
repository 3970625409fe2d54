/*
 * Backs a user account screen: account data is read into LiveData for the name and last-login
 * display, menu options go to an injected adapter, and clicks on that adapter become navigation
 * events carrying the item id. Logout and device deactivation go through a LogOutPresenter built
 * fresh on each call. Account and photo deletion run as coroutine flows whose results are
 * published through viewState or loadUserPhoto. The scope is opened in init and closed in
 * onCleared.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import account.AccountCallbacks
import account.DeleteAccountRepository
import account.IDataSet
import account.UserAccountRepository
import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import datasources.LogOutDataSource
import app.prefs.AccessibilityUtils
import events.Event as Whitelabel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.ui.menu.UserAccountMenuAdapter
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import org.koin.core.component.get
import org.koin.core.component.inject
import presenters.LogOutPresenter
import user.ClearDataRepository
import usecases.PurchaseRepository
import user.SubscriptionRepository
import user.UserPictureRepository
import app.reader.storage.AppUtils

class UserAccountViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserAccountData: UserAccountRepository,
    private val getUserAccountMenu: IDataSet,
    private val getLocalUserId: PurchaseRepository,
    private val deleteAccount: DeleteAccountRepository,
    private val getClientLibrary: SubscriptionRepository,
    private val deleteUserPicture: UserPictureRepository,
    private val clearAllDataUser: ClearDataRepository
) : ScopedViewModel(uiDispatcher) {

    private val _userName = MutableLiveData<String>()
    val userName: LiveData<String> = _userName

    private val _visibilityLastLogin = MutableLiveData<Int>()
    val visibilityLastLogin: LiveData<Int> = _visibilityLastLogin

    private val _lastLogin = MutableLiveData<String>()
    val lastLogin: LiveData<String> = _lastLogin

    private var currentVisibilityGroup: Boolean = false

    val adapterMenu: UserAccountMenuAdapter by inject()

    var logOutPresenter: LogOutPresenter? = null
    var userGroups: UserGroupsUi? = null

    // Navigate to Invitations view
    private val _navigateToInvitations = MutableLiveData<Whitelabel<Int>>()
    val navigateToInvitations: LiveData<Whitelabel<Int>> = _navigateToInvitations

    /**
     * Reading adapterMenu here resolves the lazy Koin injection during construction. The listener
     * wraps each clicked item's id for navigateToInvitations.
     */
    init {
        initScope()
        adapterMenu.onItemClickListener = {
            _navigateToInvitations.value = Whitelabel(it.id)
        }
    }

    /**
     * Starts as Initial, so observers get a defined state before any deletion runs.
     */
    private val _viewState = MutableLiveData<ViewState>(ViewState.Initial)
    val viewState: LiveData<ViewState> = _viewState

    private val _loadUserPhoto = MutableLiveData<Whitelabel<Boolean>>()
    val loadUserPhoto: LiveData<Whitelabel<Boolean>> = _loadUserPhoto

    // Manejar el estado de carga
    sealed class ViewState {
        object Initial : ViewState()
        /**
         * Error paths fill only errorMessage, which leaves success false.
         */
        data class Content(val success: Boolean = false, val errorMessage: String? = null) : ViewState()
        /**
         * Set in onStart of the deletion flow, so it is published before the server result arrives
         * and is then replaced by a Content value.
         */
        object AccountDeleted : ViewState()
    }

    /**
     * The scope from initScope is torn down before the base class clears.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun loadData(visibilityMembershipAreas: Boolean, userGroups: UserGroupsUi?) {
        val accountData = getUserAccountData.execute()
        val formatter = AppUtils.getDateFormatter()
        val formatterTime = SimpleDateFormat("HH:mm", Locale.getDefault())

        _userName.value = accountData.userName
        // The row shows only when isVisible is true and lastLogin is non-zero; for example,
        // isVisible true with lastLogin 0 gives GONE.
        _visibilityLastLogin.value = if (accountData.lastAccess.isVisible) {
            if (accountData.lastAccess.lastLogin != 0L) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
        // The text is built even when the row is hidden. A lastLogin of 0 formats as the epoch,
        // but visibility is GONE in that case.
        val date = formatter.format(Date(accountData.lastAccess.lastLogin))
        val time = formatterTime.format(Date(accountData.lastAccess.lastLogin))
        // Joined as "<date> - HH:mm", for example "<date> - 14:05".
        val dateTime = "$date - $time"

        _lastLogin.value = dateTime
        this.userGroups = userGroups
        currentVisibilityGroup = visibilityMembershipAreas

        // The menu options depend on the same flag that is stored in currentVisibilityGroup.
        adapterMenu.updateOptions(getUserAccountMenu.execute(visibilityMembershipAreas))
    }

    fun deactivateDevice(logOutView: AccountCallbacks, context: Context) {
        // The presenter is created on each call, so it uses the LogOutView and Context passed in
        // this time.
        logOutPresenter = LogOutPresenter(logOutView, LogOutDataSource(context))
        logOutPresenter?.deactivate()
    }

    fun logOut(logOutView: AccountCallbacks, clearData: Boolean, type: Int, context: Context) {
        // clearData and type are passed through unchanged to the presenter.
        logOutPresenter = LogOutPresenter(logOutView, LogOutDataSource(context))
        logOutPresenter?.logOut(clearData, type, context)
    }

    fun deleteAccount(deviceId: String) {
        // Runs on viewModelScope, not the scope from initScope, so only ViewModel clearing cancels
        // it.
        viewModelScope.launch {
            // A separate deletion is attempted for each client library the flow emits.
            getClientLibrary.execute().collect { clientLibrary ->
                val device = AccessibilityUtils.createDevice(
                    false,
                    getLocalUserId.execute(),
                    clientLibrary.clientId,
                    deviceId
                )
                // The local user id is fetched again here, separately from the one used to build
                // the device.
                deleteAccount.execute(getLocalUserId.execute(), device)
                    .onStart { _viewState.value = ViewState.AccountDeleted }
                    .catch { error ->
                        _viewState.value = ViewState.Content(errorMessage = error.localizedMessage)
                    }
                    .collect { success ->
                        if (success) {
                            // The tracker is looked up through Koin only when a deletion succeeds.
                            this@UserAccountViewModel.get<AnalyticsTracker>().trackEvent("EVENT_CLOSE_ACCOUNT")
                            // Local data is cleared before the success state is published, so
                            // observers react after the clearing.
                            clearAllDataUser.execute()
                            _viewState.value = ViewState.Content(success = true)
                        } else {
                            // A false result gives Content with no errorMessage, which is distinct
                            // from the catch path.
                            _viewState.value = ViewState.Content(success = false)
                        }
                    }
            }
        }
    }

    /**
     * Uses ScopedViewModel's launch rather than viewModelScope. Every emission from the delete
     * flow triggers a photo reload, and errors go to viewState.
     */
    fun deleteUserPhoto() = launch {
        deleteUserPicture.execute()
            .catch { error ->
                _viewState.value = ViewState.Content(errorMessage = error.localizedMessage)
            }
            .collect { onUserPhotoChanged() }
    }

    fun onUserPhotoChanged() {
        // Public, so callers can also request a photo reload without deleting anything.
        _loadUserPhoto.value = Whitelabel(true)
    }
}
