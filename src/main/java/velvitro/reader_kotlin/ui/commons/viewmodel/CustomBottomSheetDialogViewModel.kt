/*
 * Backs a bottom-sheet options dialog. loadData hands the options to the injected adapter and
 * publishes the title and the current accessibility setting. The adapter's click callback, wired
 * in init, wraps each chosen option in an Event so that every selection is consumed once.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event
import bottomsheet.BottomSheetAdapter
import features.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.models.Option
import org.koin.core.component.inject

class CustomBottomSheetDialogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val isAccessibilityActive: FeatureFlags
) : ScopedViewModel(
    uiDispatcher
) {

    val adapter by inject<BottomSheetAdapter>()

    private val _clickOptionSelected = MutableLiveData<Event<Option>>()
    val clickOptionSelected: LiveData<Event<Option>> = _clickOptionSelected

    private val _titleLiveData = MutableLiveData<String>()
    val title: LiveData<String> = _titleLiveData

    private val _accessibilityLiveData = MutableLiveData<Boolean>()
    val accessibility: LiveData<Boolean> = _accessibilityLiveData

    init {
        this.adapter.callbackClickItem = { option -> this._clickOptionSelected.value = Event(option) }
    }

    /**
     * title defaults to an empty string, and accessibility is read again on every load instead of
     * being cached.
     */
    fun loadData(list: List<Option>, title: String = "") {
        this.adapter.setList(list)
        this._titleLiveData.value = title
        this._accessibilityLiveData.value = this.isAccessibilityActive.isAccessibilityEnabled()
    }
}
