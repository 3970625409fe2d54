/*
 * Holds the career plan screen's state and exposes it as read-only StateFlows for plan data, skill
 * detail, navigation events and scroll position. getData combines the history and current-plan
 * flows into CareerPlanState. getSkillDetail loads one skill's detail into SkillState, and it
 * needs currentCareerPlan to be loaded first because it looks the skill up by index there. The
 * last selected skill is restored only after a load, through the onLoaded callback. The scroll
 * position is kept in memory and written to the SavedStateHandle only when the screen navigates
 * away.
 */
package velvitro.reader_kotlin.ui.careerplan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import careerplan.Certificate
import careerplan.CareerPlanData
import bj.CareerPlanSection
import bj.Level
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import or.GetCareerPlanHistoryUseCase
import or.GetCurrentCareerPlanUseCase
import or.GetLastSelectedSkillUseCase
import or.GetSkillDetailUseCase
import or.SetLastSelectedSkillUseCase
import xi.CareerPlanLevel

class CareerPlanViewModel(
        private val state: SavedStateHandle,
        private val getCurrentCareerPlanUseCase: GetCurrentCareerPlanUseCase,
        private val getCareerPlanHistory: GetCareerPlanHistoryUseCase,
        private val getSkillDetailUseCase: GetSkillDetailUseCase,
        private val getLastSelectedSkillUseCase: GetLastSelectedSkillUseCase,
        private val setLastSelectedSkillUseCase: SetLastSelectedSkillUseCase,
        uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {
    // Public fields
    private val _careerPlanState = MutableStateFlow(CareerPlanState())
    val careerPlanState: StateFlow<CareerPlanState> = _careerPlanState.asStateFlow()
    private val _skillState = MutableStateFlow(SkillState())
    val skillState: StateFlow<SkillState> = _skillState.asStateFlow()
    /**
     * Backed by the saved-state key, with a default of 0; it changes only when resetScroll or a
     * navigation method writes that key, not on every scroll.
     */
    val scrollState: StateFlow<Int> = state.getStateFlow(STATE_SCROLL_POSITION, 0)

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    // Internal state
    private var currentPosition = 0

    // Initialization and setup
    init {
        // Overwrites any scroll value restored into the handle, so a new instance always starts at
        // the top.
        resetScroll()
        getData(true)
    }

    /**
     * combine emits only after both flows have produced a value, then again whenever either one
     * emits. Each emission replaces both plan fields and clears the error. onLoaded runs once per
     * combined emission. With showLoading false, onStart actively sets loading to false.
     */
    private fun getData(showLoading: Boolean = false, onLoaded: (() -> Unit)? = null) {
        viewModelScope.launch {
            getCareerPlanHistory.execute().combine(getCurrentCareerPlanUseCase.execute()) { completedCareerPlans, currentCareerPlan ->
                _careerPlanState.update {
                    it.copy(
                            completedCareerPlans = completedCareerPlans,
                            currentCareerPlan = currentCareerPlan,
                            loading = false,
                            errorMessage = null,
                            error = false
                    )
                }
            }.catch { e ->
                _careerPlanState.update {
                    it.copy(
                            errorMessage = e.message,
                            error = true,
                            loading = false
                    )
                }
            }.onStart {
                _careerPlanState.update {
                    it.copy(
                            loading = showLoading
                    )
                }
            }.collect {
                onLoaded?.invoke()
            }
        }
    }

    /**
     * A lambda property so that it can be passed as onLoaded. Property initializers and init
     * blocks run in declaration order, so init, which comes earlier, would still see this as null.
     */
    private val getLastSelectedSkill: () -> Unit = {
        viewModelScope.launch {
            getLastSelectedSkillUseCase.execute()
                    .collect { skillId ->
                        val selectedSkill = _careerPlanState.value.currentCareerPlan?.skills?.find { it.id == skillId }
                        // If there is no current plan or the stored id matches no skill, nothing
                        // changes. Example: skills [a, b, c] with stored id b gives
                        // selectedSkillIndex 1 and b's percentage.
                        if (selectedSkill != null) {
                            _careerPlanState.value.currentCareerPlan?.skills?.indexOf(selectedSkill)?.let { selectedSkillIndex ->
                                _careerPlanState.update {
                                    it.copy(
                                            selectedSkillIndex = selectedSkillIndex
                                    )
                                }
                            }
                            _skillState.update {
                                it.copy(
                                        percentage = selectedSkill.percentage
                                )
                            }
                        }
                    }
        }
    }

    // Public methods
    fun onStopCurrentPlanView() {
        resetScroll()
    }

    fun onEnterCurrentCareerPlanScreen() {
        // Refreshes without the loading flag so the screen keeps its content, then reapplies the
        // stored skill selection.
        getData(onLoaded = getLastSelectedSkill)
    }

    /**
     * Passes preserveScroll false, so the loaded detail sets scrollToDetail to true.
     */
    fun onEnterLessonList(index: Int) = getSkillDetail(index, false)

    /**
     * Only the flags are cleared; errorMessage values stay as they were.
     */
    fun onErrorShown() {
        _skillState.update {
            it.copy(
                    error = false
            )
        }
        _careerPlanState.update {
            it.copy(
                    error = false
            )
        }
    }

    fun onRecordSelected(record: CareerPlanLevel) {
        // Saves the position before leaving so scrollState can restore it on return.
        state[STATE_SCROLL_POSITION] = currentPosition
        _navigationState.value = NavigationState(NavigationEvent.RecordEvent(record))
    }

    fun onNavigationDone() {
        // Reassigning the default event marks the previous event as handled.
        _navigationState.value = NavigationState(NavigationEvent.DoneEvent)
    }

    fun onScrollChanged(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    fun onOpenOptionalResources() {
        state[STATE_SCROLL_POSITION] = currentPosition
        // Builds ids with a trailing comma; records "7" and "9" give "7,9,". With no detail or no
        // records the string stays empty and no event is sent, but the scroll position has already
        // been saved.
        var recordIdsToQuery = ""
        skillState.value.skillDetail?.records?.forEach {
            recordIdsToQuery += it.recordId + ","
        }
        if (recordIdsToQuery.isNotEmpty())
            _navigationState.value = NavigationState(NavigationEvent.OptionalRecordsEvent(recordIdsToQuery))
    }

    fun onSkillSelected(index: Int, preserveScroll: Boolean = false) {
        // When preserveScroll is set and some detail is already loaded, nothing is reloaded and
        // only scrollToDetail is turned off, whatever the index.
        if (!preserveScroll || skillState.value.skillDetail == null) {
            getSkillDetail(index, preserveScroll)
        } else {
            _skillState.update {
                it.copy(
                        scrollToDetail = false
                )
            }
        }
    }

    /**
     * index must be a valid position in skills. The lookup runs in the coroutine body, outside the
     * flow's catch, so a bad index does not become error state. With no current plan nothing
     * loads, but selectedSkillIndex is still set.
     */
    private fun getSkillDetail(index: Int, preserveScroll: Boolean) {
        val careerPlanData = _careerPlanState.value.currentCareerPlan
        careerPlanData?.let {
            // Stops any earlier detail load so that a slower response for a previous index cannot
            // overwrite this one.
            job.cancel("")
            job = viewModelScope.launch {
                getSkillDetailUseCase.execute(it.skills[index].id)
                        .onStart {
                            // The previous detail stays visible while loading; only loading and
                            // index change.
                            _skillState.update {
                                it.copy(
                                        loading = true,
                                        index = index
                                )
                            }
                        }
                        .catch { e ->
                            _skillState.value = SkillState(
                                    errorMessage = e.message,
                                    error = true,
                                    loading = false
                            )
                        }
                        .collect {
                            // collect suspends until the save flow completes, so the state below
                            // is updated only after the selection is stored.
                            setLastSelectedSkillUseCase.execute(careerPlanData.skills[index].id).collect {}
                            val currentSkillData = careerPlanData.skills[index]
                            // Only levels that are not fully completed are kept
                            val completedLevels = it.levels.filter { level -> level.completedSteps != level.totalSteps }
                            val percentage = currentSkillData.percentage
                            // Counted on the unfiltered levels: 4 levels give 3 divisions, and an
                            // empty list gives -1.
                            val levels = it.levels.size - 1
                            val levelInProgressName = currentSkillData.name
                            // False only when the skill has no records and is at 100% or more.
                            val showOptionalResources = (it.records.isNotEmpty() || percentage < 100)
                            _skillState.update { skillState ->
                                skillState.copy(
                                        skillDetail = it.copy(
                                                levels = completedLevels
                                        ),
                                        levelInProgress = levelInProgressName,
                                        percentage = percentage,
                                        divisions = levels,
                                        loading = false,
                                        index = index,
                                        scrollToDetail = !preserveScroll,
                                        showDetail = showOptionalResources
                                )
                            }
                        }
            }
        }
        // Runs right away, before any detail arrives, so the plan's selection can be ahead of
        // skillState.index.
        _careerPlanState.update {
            it.copy(
                    selectedSkillIndex = index
            )
        }
    }

    fun onLevelSelected(level: Level) {
        state[STATE_SCROLL_POSITION] = currentPosition
        // The level index is its position in the filtered list stored in skillDetail. It is 0 when
        // there is no detail and -1 when the level is not in the list.
        val skillIndex = skillState.value.index
        val levelIndex = skillState.value.skillDetail?.levels?.indexOf(level) ?: 0

        _navigationState.value = NavigationState(NavigationEvent.LevelEvent(skillIndex, levelIndex))
    }

    // Inner classes
    data class CareerPlanState(
            val completedCareerPlans: List<Certificate> = emptyList(),
            val currentCareerPlan: CareerPlanData? = null,
            val loading: Boolean = false,
            val errorMessage: String? = null,
            val error: Boolean = false,
            val selectedSkillIndex: Int = 0
    )

    /**
     * index is the skill position used for the last load; showDetail defaults to true until a
     * detail sets it.
     */
    data class SkillState(
            val skillDetail: CareerPlanSection? = null,
            val levelInProgress: String = "",
            val percentage: Int = 0,
            val divisions: Int = 0,
            val loading: Boolean = false,
            val errorMessage: String? = null,
            val error: Boolean = false,
            val index: Int = 0,
            val scrollToDetail: Boolean = false,
            val showDetail: Boolean = true
    )

    /**
     * A new instance is assigned for each event so the StateFlow emits even when the event
     * repeats.
     */
    data class NavigationState(
            val navigation: NavigationEvent = NavigationEvent.DoneEvent
    )

    sealed class NavigationEvent {
        object DoneEvent : NavigationEvent()
        data class RecordEvent(val record: CareerPlanLevel) : NavigationEvent()
        data class OptionalRecordsEvent(val recordIds: String) : NavigationEvent()
        data class LevelEvent(val skillIndex: Int, val levelIndex: Int) : NavigationEvent()
    }

    // Utility methods
    fun resetScroll() {
        // Writing 0 to the key makes scrollState emit 0 to collectors.
        state[STATE_SCROLL_POSITION] = 0
    }

    companion object {
        private const val STATE_SCROLL_POSITION = "scroll"
    }
}
