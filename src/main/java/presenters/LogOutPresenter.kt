package presenters

import account.AccountCallbacks
import android.content.Context
import datasources.LogOutDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Signs the member out of this device (optionally giving up the device first) and tells the account
 * screen how it went: on success the screen leaves for the start, on failure it shows the error.
 */
class LogOutPresenter(
    private val view: AccountCallbacks,
    private val dataSource: LogOutDataSource
) {
    private val scope = MainScope()

    /** Gives up this device and signs out; the data kept about the member stays. */
    fun deactivate() {
        signOut(clearData = false, deactivateDevice = true)
    }

    /**
     * Signs out; [clearData] also forgets everything kept about the member on this device.
     * [color] and [context] are those of the screen that asked.
     */
    fun logOut(clearData: Boolean, color: Int, context: Context) {
        signOut(clearData, deactivateDevice = false)
    }

    private fun signOut(clearData: Boolean, deactivateDevice: Boolean) {
        view.showLogoutProgress()
        scope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    if (deactivateDevice) dataSource.deactivateDevice()
                    dataSource.logOut()
                    dataSource.clear(clearData)
                }
            }
            view.hideProgress()
            if (result.isSuccess) view.onAccountDeleted() else view.onLogoutError()
        }
    }
}
