package account

/** What the account screen is told while the member signs out, deletes the account or the photo. */
interface AccountCallbacks {
    fun showLoading()
    fun hideProgress()
    fun showLogoutProgress()
    fun onLogoutError()
    fun onAccountDeleted()
    fun onDeleteUserPhotoLoaded()
}
