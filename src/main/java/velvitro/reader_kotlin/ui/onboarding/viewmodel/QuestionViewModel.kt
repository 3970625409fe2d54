/*
 * Lets the user move through one question's tree of nested responses and pick leaves from it. Each
 * level is shown as a flat list: a nested level lists the entered item's children plus a back
 * entry, and the top level lists the question's responses. The state's chain holds the items
 * entered from the top down, and index counts the steps in. init rebuilds chain and flags from a
 * saved answer, then itemClick moves in, moves back or changes the selection.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import form.FormQuestionDTO
import form.FormResponseDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import model.QuestionUiState
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import onboarding.OnboardingResponse

class QuestionViewModel(
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    companion object {
        /**
         * Id of the back entry appended to nested levels; itemClick recognises that entry by this
         * id alone.
         */
        const val BACK_CODE = "<-"
    }

    private val _state: MutableStateFlow<QuestionUiState> = MutableStateFlow(
        QuestionUiState(
            FormQuestionDTO(0)
        )
    )
    val state: StateFlow<QuestionUiState> = _state.asStateFlow()

    /**
     * Depth-first search under child for leaves whose ids are in the answer. A matched leaf is
     * marked selected and popped again, so chain keeps only the selected items with children on
     * the path to it. Example: for A holding B holding leaves c and d, with answer [d], c is
     * pushed and popped, d is marked and popped, and the chain ends as [A, B].
     */
    private fun analyzeNode(
        chain: MutableList<FormResponseDTO>,
        child: FormResponseDTO,
        answer: OnboardingResponse
    ) {
        chain.add(child)

        if (child.children.isEmpty() && answer.response.contains(child.id)) {
            child.selected = true
            chain.removeLast()
            return
        }
        if (child.children.isNotEmpty() || answer.response.contains(child.id)) {
            for (subItem in child.children) {
                analyzeNode(chain, subItem, answer)
                // The first selected child ends the scan of this level, so one branch per level is
                // followed.
                if (subItem.selected) {
                    break
                }
            }

            val selectedSubResponse = child.children.find { response ->
                response.selected
            }
            if (null != selectedSubResponse) {
                child.selected = true
            } else {
                chain.removeLast()
            }
        } else {
            chain.removeLast()
        }
    }

    private fun populateChain(
        answer: OnboardingResponse?,
        question: FormQuestionDTO
    ): MutableList<FormResponseDTO> {
        val chain = mutableListOf<FormResponseDTO>()
        answer?.let { aAnswer ->
            for (res in question.responses) {
                // The search writes into chain only while no path has been kept; later top-level
                // items use a throwaway list, whose items with children are deselected so only
                // their leaves keep flags.
                val path = if (chain.isEmpty()) chain else mutableListOf()
                analyzeNode(path, res, aAnswer)
                if (path !== chain) path.forEach { it.selected = false }
                // Single-choice questions stop after the first top-level match. Multiple-choice
                // questions keep scanning to mark further leaves, but only the first matched
                // path forms the chain.
                if (res.selected && !question.multiple) break
            }
        }
        return chain
    }

    fun init(question: FormQuestionDTO, answer: OnboardingResponse?) {
        val chain = populateChain(answer, question)

        // Chain items are the levels entered, not answers, so their flags are cleared and only
        // leaves stay selected.
        chain.forEach {
            if (it.children.isNotEmpty()) {
                it.selected = false
            }
        }

        val responses = mutableListOf<FormResponseDTO>()
        // With a kept path the screen opens at the level holding the saved leaf; with no answer,
        // or a match only at the top, it opens at the top level.
        if (chain.isNotEmpty()) {
            responses.addAll(chain.last().children)
            responses.add(FormResponseDTO(-1, id = BACK_CODE))
        } else {
            responses.addAll(question.responses)
        }
        _state.update {
            QuestionUiState(question, responses, chain = chain)
        }
    }

    fun itemClick(response: FormResponseDTO) {
        if (response.id == BACK_CODE) {
            _state.value.chain.removeLast()
            val rsp: MutableList<FormResponseDTO> = mutableListOf()
            if (_state.value.chain.isNotEmpty()) {
                rsp.addAll(_state.value.chain.last().children.toMutableList())

                rsp.add(FormResponseDTO(-1, id = BACK_CODE))

            } else {
                rsp.addAll(_state.value.question.responses)
            }
            _state.update {
                it.copy(
                    responses = rsp,
                    index = _state.value.index - 1,
                    chain = _state.value.chain
                )
            }
        } else if (response.children.isNotEmpty()) {
            _state.value.chain.add(response)
            val rsp = response.children.toMutableList()
            rsp.add(FormResponseDTO(-1, id = BACK_CODE))
            _state.update {
                it.copy(
                    responses = rsp,
                    index = _state.value.index + 1,
                    chain = _state.value.chain
                )
            }
        } else {
            val childIndex = _state.value.responses.indexOf(response)
            // The items are copied too, so the state held so far keeps its flags and the new
            // state differs from it.
            val toUpdate = _state.value.responses.map { it.copy() }
            // source is the tree level on screen. At a nested level responses has the back entry
            // as an extra last item, so the loop below over source's indices pairs items by
            // position and skips it.
            val source = if (_state.value.chain.isNotEmpty()) _state.value.chain.last().children else _state.value.question.responses
            if(!_state.value.question.multiple){
                for(item in toUpdate){
                    item.selected = false
                }
                toUpdate[childIndex].selected = true
            } else {
                // Multiple choice toggles the flag of the one item.
                toUpdate[childIndex].selected = !toUpdate[childIndex].selected
            }

            _state.update {
                it.copy(responses = toUpdate, isAnswered = true)
            }
            // The tree's items then take the same flags, so lists rebuilt from it keep the choice.
            for (i in source.indices) source[i].selected = toUpdate[i].selected
        }
    }

}
