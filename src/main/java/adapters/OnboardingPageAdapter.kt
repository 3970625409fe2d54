package adapters

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding.question.QuestionFragment
import form.FormQuestionDTO
import onboarding.OnboardingResponse

/**
 * One page per onboarding question; each page starts with the answer stored for its question.
 */
class OnboardingPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val questions = mutableListOf<FormQuestionDTO>()
    private val answers = mutableListOf<OnboardingResponse>()

    /**
     * Called on every state: the pages change only when the questions do; the answers are kept
     * for the pages created from now on.
     */
    fun update(questions: List<FormQuestionDTO>, answers: List<OnboardingResponse>) {
        this.answers.clear()
        this.answers.addAll(answers)
        if (questions != this.questions) {
            this.questions.clear()
            this.questions.addAll(questions)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = questions.size

    override fun createFragment(position: Int): Fragment {
        val question = questions[position]
        return QuestionFragment.newInstance(answers.find { it.questionId == question.id }, question)
    }
}
