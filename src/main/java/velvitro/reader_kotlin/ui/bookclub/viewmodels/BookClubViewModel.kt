/*
 * Drives the book club screen: it loads carousel records into an injected adapter, tracks screen
 * state in a StateFlow, and turns URLs from use cases into one-shot events that open external
 * pages. A click on an adapter item, the full-access entry or a section button logs an analytics
 * event and then collects a URL flow. That flow moves the state to loading and then to idle, or to
 * error if it fails. Each emitted URL gets an app query parameter before it is paired with a
 * title. Button state merges a creation flag from the book club configuration with the name from
 * the general configuration.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.Event
import mappers.toBookClubListItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import analytics.AnalyticsTracker
import usecases.GetConfigurationUseCase
import bookclub.GetBookClubCarousel
import bookclub.GetBookClubUrlUseCase
import bookclub.GetFullAccessBookClubUrl
import bookclub.GetBookClubConfiguration
import bookclub.GetBookClubSectionUseCase
import adapters.RecordAdapter
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * ViewModel for the book club screen
 */
class BookClubViewModel(
	uiDispatcher: CoroutineDispatcher,
	private val getConfiguration: GetConfigurationUseCase,
	private val getBookClubCarousel: GetBookClubCarousel,
	private val getBookClubUrlUseCase: GetBookClubUrlUseCase,
	private val getFullAccessBookClubUrl: GetFullAccessBookClubUrl,
	private val getBookClubConfiguration: GetBookClubConfiguration,
	private val getBookClubSectionUseCase: GetBookClubSectionUseCase,
): ScopedViewModel(uiDispatcher) {
	/**
	 * Resolved lazily by Koin, but the init block touches it, so it is resolved during
	 * construction.
	 */
	val adapter : RecordAdapter by inject()
	/**
	 * Holds a View visibility constant, and the only value set is GONE, once carousel items
	 * arrive.
	 */
	private val _visibilityEmptyElements = MutableLiveData<Int>()
	val visibilityEmptyElements : LiveData<Int> = _visibilityEmptyElements

	/**
	 * Starts idle. The URL-opening methods return it to idle after each emission.
	 */
	private val _viewState = MutableStateFlow<ViewState>(ViewState.ViewStateIdle)
	val viewState: StateFlow<ViewState>
		get() = _viewState
	/**
	 * The pair holds the URL with its added parameter first and a title second. The Event wrapper
	 * makes it one-shot.
	 */
	private val _openExternalUrlEvent = MutableLiveData<Event<Pair<String, String>>>()
	val openExternalUrlEvent: LiveData<Event<Pair<String, String>>>
		get() = _openExternalUrlEvent

	private val _buttonsOleState = MutableStateFlow(ButtonOLEState())
	val buttonsOleState : StateFlow<ButtonOLEState> = _buttonsOleState.asStateFlow()

	private val _bookClubName = MutableLiveData<String>()
	val bookClubName : LiveData<String> = _bookClubName

	init {
		setListeners()
	}

	/**
	 * An empty list yields the empty content state and leaves both the adapter and the visibility
	 * untouched. A failing flow sets the error state.
	 */
	fun getBookClub() = launch(uiDispatcher) {
		getBookClubCarousel.invoke()
			.catch { _viewState.value = ViewState.ViewStateError }
			.collect { bookClubModels ->
				if (bookClubModels.isEmpty()) {
					_viewState.value = ViewState.Content(contentState = ContentState.ContentStateEmpty)
				} else {
					// Each model is mapped with the OLE-experience flag before the whole list
					// replaces the adapter items.
					adapter.setItems(bookClubModels.map { it.toBookClubListItem(handlePreferences.hasOleExperiences()) })
					_visibilityEmptyElements.value = View.GONE
					_viewState.value = ViewState.Content(contentState = ContentState.ContentStateItems)
				}
			}
	}

	/**
	 * Errors are caught and dropped, so the flag keeps its previous value. A null configuration
	 * sets the flag to false.
	 */
	fun getBookClubConfiguration() = viewModelScope.launch {
		getBookClubConfiguration.invoke()
			.catch { t -> t.message }
			.collect {
				_buttonsOleState.update { state ->  state.copy(canCreateExperiences = it?.canCreateExperiences ?: false) }
			}
	}

	/**
	 * Runs synchronously. A null configuration leaves the stored name unchanged.
	 */
	fun getConfiguration() {
		val configuration = getConfiguration.execute()
		if (configuration != null) {
			_buttonsOleState.update { state -> state.copy(bookClubName = configuration.bookClubName) }
		}
	}

    /**
     * The item's record id selects the URL, and the item's title becomes the event title.
     */
    private fun launchContent(recordAdapterModel: RecordAdapterModel) = launch(uiDispatcher) {
		get<AnalyticsTracker>().track("EVENT_OPEN_LEARNING_EXPERIENCE")
        getBookClubUrlUseCase(recordAdapterModel.recordId)
            .onStart { _viewState.value = ViewState.ViewStateLoading }
            .catch { _viewState.value = ViewState.ViewStateError }
            .collect {
				_openExternalUrlEvent.value = Event(Pair(first = addParameterURL(url = it), second = recordAdapterModel.title))
				_viewState.value = ViewState.ViewStateIdle
			}
    }

    fun openBookClub() = launch(uiDispatcher) {
		get<AnalyticsTracker>().track("EVENT_OLE_INDEX")
        getFullAccessBookClubUrl()
            .onStart { _viewState.value = ViewState.ViewStateLoading }
            .catch { _viewState.value = ViewState.ViewStateError }
            .collect {
				// With no configuration, the title falls back to an empty string.
				_openExternalUrlEvent.value = Event(Pair(addParameterURL(url = it), getConfiguration.execute()?.bookClubName ?: ""))
				_viewState.value = ViewState.ViewStateIdle
			}
    }

	fun openSection(typeSection: Section) = launch(uiDispatcher) {
		// The when covers all three Section values, so adding a value means adding a tracking
		// branch here.
		when (typeSection) {
			Section.CREATE_EXPERIENCE -> get<AnalyticsTracker>().track("EVENT_OLE_CREATE")
			Section.CERTIFICATES -> get<AnalyticsTracker>().track("EVENT_OLE_CERTIFICATES")
			Section.GRADES -> get<AnalyticsTracker>().track("EVENT_OLE_GRADES")
		}
		// The section's string key, such as "grades", is what the use case receives.
		getBookClubSectionUseCase.invoke(typeSection.section)
			.onStart { _viewState.value = ViewState.ViewStateLoading }
			.catch { _viewState.value = ViewState.ViewStateError }
			.collect {
				_openExternalUrlEvent.value = Event(Pair(addParameterURL(url = it), getConfiguration.execute()?.bookClubName ?: ""))
				_viewState.value = ViewState.ViewStateIdle
			}
	}

	private fun addParameterURL(url: String) : String {
		return Uri.parse(url)
			.buildUpon()
			.appendQueryParameter("app", "android")
			.build().toString()
	}

	/**
	 * Every item click goes to launchContent with the clicked adapter model.
	 */
	private fun setListeners(){
		adapter.setOnItemClickListener{
			launchContent(it)
		}
	}

    /**
     * Cancels the work started with launch(uiDispatcher) before the base class clears;
     * coroutines from viewModelScope are cancelled by the framework.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

	/**
	 * Content carries whether the list is empty or has items.
	 */
	sealed class ViewState {
		object ViewStateIdle : ViewState()
		object ViewStateLoading : ViewState()
		object ViewStateError : ViewState()
		data class Content(val contentState: ContentState) : ViewState()
	}

	sealed class ContentState {
		object ContentStateEmpty : ContentState()
		object ContentStateItems : ContentState()
	}

	enum class Section(val section: String) {
		CREATE_EXPERIENCE("createExperience"),
		CERTIFICATES("certificates"),
		GRADES("grades")
	}

	/**
	 * The defaults keep the create button disabled and the name empty until a configuration is
	 * loaded.
	 */
	data class ButtonOLEState(
		val canCreateExperiences: Boolean = false,
		val bookClubName: String = ""
	)
}
