package model

import form.FormQuestionDTO
import onboarding.OnboardingResponse

/**
 * The onboarding screen's state: the greeting (user name) until the questions start, the questions
 * with the stored answers and each question's current answer (by question id), the page shown, what
 * the page allows (back, continue, send) and how the form ended (closed, submitted) or failed.
 */
data class OnboardingUiState(
    val userName: String = "",
    val isUserNameLoaded: Boolean = false,
    val isStarted: Boolean = false,
    val isProcessing: Boolean = false,
    val questions: List<FormQuestionDTO> = emptyList(),
    val responses: List<OnboardingResponse> = emptyList(),
    val responseMap: Map<Int, Pair<OnboardingResponse, FormQuestionDTO>> = emptyMap(),
    val page: Int = 0,
    val hasPrevious: Boolean = false,
    val canGoNext: Boolean = false,
    val isLastPage: Boolean = false,
    val isAnswered: Boolean = false,
    val hasError: Boolean = false,
    val isClosed: Boolean = false,
    val isSubmitted: Boolean = false
)
