/*
 * Backs the bookshelf download settings: which load policy applies and whether downloads are
 * limited to Wi-Fi. Writes go straight to key-value use cases. The LiveData fields are filled only
 * in notifyOnResume, so observers see a change made through the other methods only after the next
 * resume.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event as Whitelabel
import app.patron.LoadPolicy
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetBooleanByKey
import usecases.GetIntByKey
import usecases.StoreIntByKey
import usecases.StoreSettingsDownloadEnableOnlyWifi

class SettingsBookshelvesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val storeSettingsDownloadEnableOnlyWifi: StoreSettingsDownloadEnableOnlyWifi,
    private val storeIntByKey: StoreIntByKey,
    private val getIntByKey: GetIntByKey,
    private val getBooleanByKey: GetBooleanByKey
) : ScopedViewModel(uiDispatcher) {

    private val _status = MutableLiveData<LoadPolicy>()
    val status: LiveData<LoadPolicy> = _status

    private val _onlyWifi = MutableLiveData<Whitelabel<Boolean>>()
    val onlyWifi: LiveData<Whitelabel<Boolean>> = _onlyWifi


    fun notifyNeverDownload() {
        storeIntByKey.execute(
            "settings_download_type",
            LoadPolicy.NEVER.getLevel()
        )
    }

    fun notifyOnResume() {
        val download = getIntByKey.execute(key = "settings_download_type")
        // The stored int indexes LoadPolicy in declaration order, so 0 picks the first constant,
        // and a value outside the enum's range throws ArrayIndexOutOfBoundsException. Setting
        // .value requires the main thread.
        _status.value = LoadPolicy.values()[download]
        // An unset key reads as true, so Wi-Fi-only is the default.
        _onlyWifi.value = Whitelabel(getBooleanByKey.execute(key = "settings_download_enable_only_wifi", default = true))
    }

    fun notifyWifiSwitchChanged( enabled: Boolean) {
        storeSettingsDownloadEnableOnlyWifi.execute(enabled)
    }

    fun setAlwaysDownload() {
        storeIntByKey.execute(
            "settings_download_type",
            LoadPolicy.ALWAYS.getLevel()
        )
    }
}
