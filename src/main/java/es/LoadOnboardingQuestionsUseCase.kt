package es

import app.library.repository.SessionStore
import form.FormQuestionDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The questions of the library's interests form (onboarding), as its configuration sends them. */
class LoadOnboardingQuestionsUseCase(private val sessionStore: SessionStore) {
    fun execute(): Flow<List<FormQuestionDTO>> = flow {
        emit(sessionStore.configurationResponse?.userInterests?.questions.orEmpty())
    }
}
