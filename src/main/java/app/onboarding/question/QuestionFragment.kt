/*
 * Shows one onboarding question as a list of selectable responses and reports the chosen ones to
 * the hosting activity. newInstance stores the question and any earlier response as arguments, and
 * onCreate hands them to the view model. onViewCreated picks a layout for the question, then
 * collects view-model states while the view is started. Each state refreshes the adapter, and an
 * answered state also triggers the host callback with the selected response ids. Item clicks go
 * from the adapter straight back to the view model.
 */
package app.onboarding.question

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel
import onboarding.OnboardingResponse
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import adapter.QuestionAdapter
import form.FormQuestionDTO

class QuestionFragment : ScopeFragment() {

    private val viewModel: QuestionViewModel by viewModel()
    private lateinit var binding: app.databinding2.QuestionBinding
    private val itemAdapter: QuestionAdapter = QuestionAdapter()
    private lateinit var questionCallback: QuestionCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host context must implement QuestionCallback; otherwise attaching fails with a
            // ClassCastException that names the context.
            questionCallback = context as QuestionCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement QuestionCallback ")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Without arguments the view model is never initialised, so the fragment has to be created
        // through newInstance.
        if (bundle != null) {
            val question: FormQuestionDTO
            val response: OnboardingResponse?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A missing question throws here: through !! on this path, or through the cast to
                // a non-null type on the older path; the response may be null on both.
                question = bundle.getSerializable("ARG_QUESTION", FormQuestionDTO::class.java)!!
                response = bundle.getSerializable("ARG_RESPONSE", OnboardingResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                question = bundle.getSerializable("ARG_QUESTION") as FormQuestionDTO
                @Suppress("DEPRECATION")
                response = bundle.getSerializable("ARG_RESPONSE") as OnboardingResponse?
            }
            // This runs in onCreate, before onCreateView binds the layout to the view model, so
            // the view model is initialised by the time bindings read it.
            viewModel.init(question, response)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            app.databinding2.QuestionBinding.inflate(inflater, container, false)
                .apply {
                    this.viewModel = this@QuestionFragment.viewModel
                    adapter = itemAdapter
                    // Gives the binding a lifecycle so bound expressions on the view model can
                    // update the layout.
                    lifecycleOwner = this@QuestionFragment
                }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The question is read again here with the deprecated getter on every API level; flex
        // questions lay responses out as wrapping left-aligned rows, others as a vertical list,
        // and null arguments leave no layout manager.
        binding.recyclerView.layoutManager = arguments?.let {
            @Suppress("DEPRECATION")
            val question: FormQuestionDTO = it.getSerializable("ARG_QUESTION") as FormQuestionDTO
            if (question.usesFlexLayout()) {
                FlexboxLayoutManager(
                    requireContext(),
                    FlexDirection.ROW
                ).apply { justifyContent = JustifyContent.FLEX_START }
            } else {
                LinearLayoutManager(requireContext())
            }

        }
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so a state delivered after a
            // restart with isAnswered set calls the callback again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (state.isAnswered) {
                        // Sends the question id and the ids of responses whose selected flag is
                        // true, in response order.
                        questionCallback.onResponsesSelected(
                            state.question.id,
                            state.responses.filter { it.selected }.map { it.id })
                    }
                    // The adapter is refreshed on every state, answered or not, after the callback
                    // has run.
                    itemAdapter.updateItems(state.responses, state.question)
                }
            }
        }
        itemAdapter.setOnItemClick(viewModel::itemClick)
    }

    companion object {
        fun newInstance(
            response: OnboardingResponse?,
            questionDTO: FormQuestionDTO
        ) =
            QuestionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_RESPONSE", response)
                    putSerializable("ARG_QUESTION", questionDTO)
                }
            }
    }

    /**
     * The hosting activity implements this; onAttach takes it from the context.
     */
    interface QuestionCallback {
        fun onResponsesSelected(id: Int, items: List<String>)
    }
}
