/*
 * Drives an onboarding questionnaire screen by keeping one OnboardingUiState in a StateFlow that
 * the injected use cases' flows write into. Setup goes through init: one branch loads the user's
 * name, the other loads stored responses and then the questions, and clickStart later loads the
 * questions on the first branch. Questions are joined with responses into responseMap, which
 * onUpdateResponse edits and confirmResponses sends. onPageChanged derives the navigation flags,
 * and clickClose, skipOnboarding and confirmResponses each end the flow by setting isClosed.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.LoadOnboardingQuestionsUseCase
import es.RankingNavigationDirections
import es.StatisticsDataSource
import es.StatisticsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import onboarding.OnboardingResponse
import rr.GetUserNameUseCase
import model.OnboardingUiState
import analytics.AnalyticsTracker

class OnboardingViewModel(
    val sendResponseUseCase: RankingNavigationDirections,
    val skipOnboardingQuestionsUseCase: StatisticsUseCase,
    val loadOnboardingQuestionsUseCase: LoadOnboardingQuestionsUseCase,
    val loadOnboardingResponsesUseCase: StatisticsDataSource,
    val getUserNameUseCase: GetUserNameUseCase,
    val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Every change goes through update with copy, so collectors of state see each new snapshot.
     */
    private val _state = MutableStateFlow(OnboardingUiState())
    val state = _state.asStateFlow()

    /**
     * startCheck picks the user-name branch or the branch that resumes straight into the questions
     * with saved answers.
     */
    fun init(startCheck: Boolean) {
        if (startCheck) {
            viewModelScope.launch {
                getUserNameUseCase.getUserName()
                    .catch {
                        // A name failure only sets the error flag; no question loading follows
                        // from this branch.
                        _state.update { it.copy(hasError = true) }
                    }
                    .collect { userName ->
                        _state.update { it.copy(userName = userName, isUserNameLoaded = true, isStarted = false) }
                    }
            }
        } else {
            viewModelScope.launch {
                loadOnboardingResponsesUseCase.execute()
                    .onStart { _state.update { it.copy(isStarted = false, isProcessing = true) } }
                    .catch {
                        // Failing to read saved responses is not fatal: the questions still load,
                        // and each gets an empty response.
                        loadQuestions()
                    }
                    .collect { privateResponses ->
                        _state.update { it.copy(responses = privateResponses) }
                        // Runs after the responses are stored, so loadQuestions can find them in
                        // currentState; swapping these two steps would pair every question with an
                        // empty response.
                        loadQuestions()
                    }
            }
        }
    }

    // Pairs every question with its stored response, or an empty one when none exists yet.
    private suspend fun loadQuestions() {
        loadOnboardingQuestionsUseCase.execute()
            .catch {
                _state.update { it.copy(hasError = true) }
            }.collect { questions ->
                _state.update { currentState ->
                    val responseMap = questions.associate { question ->
                        val existingResponse = currentState.responses.find { it.questionId == question.id }

                        val response = existingResponse ?: OnboardingResponse(question.id, emptyList())
                        question.id to Pair(response, question)
                    }

                    // Clearing isProcessing here ends the processing state set by the
                    // saved-responses branch of init.
                    currentState.copy(
                        questions = questions,
                        isStarted = true,
                        isProcessing = false,
                        responseMap = responseMap
                    )
                }
            }
    }

    fun clickStart() {
        _state.update { it.copy(isStarted = true, isUserNameLoaded = false) }
        // The user-name branch loads no responses, so questions pair only with whatever responses
        // the state already holds.
        viewModelScope.launch { loadQuestions() }
    }
    /**
     * Only the page number moves here; onPageChanged derives the navigation flags for the new
     * page.
     */
    fun clickReturn() = _state.update { it.copy(page = _state.value.page - 1) }
    fun clickContinue() = _state.update { it.copy(page = _state.value.page + 1) }
    fun clickClose() {
        // Closing records the event and flags the state; unlike skipOnboarding, it calls no use
        // case.
        analytics.trackEvent("EVENT_SKIP_ONBOARDING_FORM")
        _state.update {
            it.copy(
                isClosed = true,
                isSubmitted = false
            )
        }
    }
    fun dismissError() = _state.update { it.copy(hasError = false) }

    fun onUpdateResponse(questionPosition: Int, idsResponses: List<String>) {
        val newMap = _state.value.responseMap.toMutableMap()
        // The key is a question id, as built in loadQuestions; an unknown key leaves the state
        // unchanged.
        val current = newMap[questionPosition] ?: return

        val (updatedResponse, updatedQuestion) = current
            .copy(first = current.first.copy(response = idsResponses))

        newMap[questionPosition] = updatedResponse to updatedQuestion

        // For example, selecting ["a"] gives true, and clearing every selection gives true only
        // when the question is required.
        val enabled = idsResponses.isNotEmpty() || current.second.isRequired

        _state.update { it.copy(responseMap = newMap, isAnswered = enabled, canGoNext = enabled) }
    }

    fun onPageChanged(index: Int) {
        _state.update { currentState ->
            val canGoNextCalc = index != currentState.questions.size
            val isLastPageCalc = index == currentState.questions.size
            val hasPreviousCalc = index != 0
            // The answer is read from responseMap by question id, so it reflects the current
            // selections; a page past the last question reads as not answered.
            val isAnsweredCalc = currentState.questions.size > index &&
                    (currentState.questions[index].isRequired ||
                        currentState.responseMap[currentState.questions[index].id]?.first?.response?.isNotEmpty() == true)

            currentState.copy(
                canGoNext = canGoNextCalc,
                isLastPage = isLastPageCalc,
                hasPrevious = hasPreviousCalc,
                isAnswered = isAnsweredCalc
            )
        }
    }

    fun confirmResponses() {
        // The event is tracked before the request starts, so it is recorded even if sending fails.
        analytics.trackEvent("EVENT_SEND_ONBOARDING_FORM")
        viewModelScope.launch {
            // Sends every response in responseMap, including empty ones made for unanswered
            // questions, in question order, because associate and toMutableMap keep insertion
            // order.
            sendResponseUseCase.execute(state.value.responseMap.values.map { it.first })
                .onStart { _state.update { it.copy(isProcessing = true) } }
                .catch { _state.update { it.copy(isProcessing = false, hasError = true) } }
                .collect { _state.update { it.copy(isProcessing = false, isClosed = true, isSubmitted = true) } }
        }
    }

    fun skipOnboarding() {
        analytics.trackEvent("EVENT_IGNORE_ONBOARDING_FORM")

        viewModelScope.launch {
            // Success closes with isSubmitted false, which sets this path apart from
            // confirmResponses.
            skipOnboardingQuestionsUseCase.execute()
                .onStart { _state.update { it.copy(isProcessing = true) } }
                .catch { err ->
                    err.localizedMessage
                    // On failure the screen stays open with hasError set until dismissError clears
                    // it.
                    _state.update { it.copy(isProcessing = false, hasError = true) }
                }
                .collect { _state.update { it.copy(isProcessing = false, isClosed = true, isSubmitted = false) } }
        }
    }
}
