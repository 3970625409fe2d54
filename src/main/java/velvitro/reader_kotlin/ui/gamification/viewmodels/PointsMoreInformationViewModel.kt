/*
 * Copies the gamification texts held by the session store into six LiveData values that the
 * information page binds to. Nothing is fetched. Each call of loadMoreInformation reads the stored
 * info again, so the page shows what the session held at that moment. The texts stay unset until
 * the first call.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import app.library.repository.SessionStore
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The points information page: how members earn points, in the library's texts or the app's. */
class PointsMoreInformationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val sessionStore: SessionStore,
) : ScopedViewModel(uiDispatcher) {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    private val _subTitle = MutableLiveData<String>()
    val subTitle: LiveData<String> = _subTitle
    private val _toBorrow = MutableLiveData<String>()
    val toBorrow: LiveData<String> = _toBorrow
    private val _toComment = MutableLiveData<String>()
    val toComment: LiveData<String> = _toComment
    private val _toConsume = MutableLiveData<String>()
    val toConsume: LiveData<String> = _toConsume
    private val _toValue = MutableLiveData<String>()
    val toValue: LiveData<String> = _toValue

    fun loadMoreInformation() {
        // setValue is used on every LiveData below, so this must be called on the main thread.
        val info = sessionStore.gamificationInfo
        _title.value = info.title
        _subTitle.value = info.subTitle
        _toBorrow.value = info.toBorrow
        _toComment.value = info.toComment
        _toConsume.value = info.toConsume
        _toValue.value = info.toValue
    }
}
