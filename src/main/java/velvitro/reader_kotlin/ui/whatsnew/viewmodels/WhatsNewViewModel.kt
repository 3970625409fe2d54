package velvitro.reader_kotlin.ui.whatsnew.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import novelties.Novelties
import whatsnew.NoveltiesAdapter
import whatsnewdata.GetWhatsNewUseCase

/**
 * The what's-new screen: the installed version's novelties in a list under the version; accepting
 * keeps the version as shown, so the screen does not come again for it.
 */
class WhatsNewViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val whatsNewUseCase: GetWhatsNewUseCase,
) : ViewModel() {

    val adapter = NoveltiesAdapter()

    private val _noveltiesTitle = MutableLiveData<String>()
    val noveltiesTitle: LiveData<String> = _noveltiesTitle

    private val _accepted = MutableLiveData(false)
    val accepted: LiveData<Boolean> = _accepted

    private var novelties: Novelties.VersionNovelties? = null

    init {
        viewModelScope.launch {
            val loaded = withContext(uiDispatcher) { whatsNewUseCase() }
            novelties = loaded
            _noveltiesTitle.value = loaded.version.toString()
            adapter.setItems(loaded.items)
        }
    }

    fun onAcceptButtonClick() {
        novelties?.let { whatsNewUseCase.markShown(it.version) }
        _accepted.value = true
    }
}
