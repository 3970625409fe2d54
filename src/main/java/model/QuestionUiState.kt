package model

import form.FormQuestionDTO
import form.FormResponseDTO

/**
 * One onboarding question's page: the question, the answers shown now (a branch's children and a
 * back row while inside a branch), how deep the branch path is, the path itself, and whether the
 * user has answered.
 */
data class QuestionUiState(
    val question: FormQuestionDTO,
    val responses: List<FormResponseDTO> = emptyList(),
    val index: Int = 0,
    val chain: MutableList<FormResponseDTO> = mutableListOf(),
    val isAnswered: Boolean = false
)
