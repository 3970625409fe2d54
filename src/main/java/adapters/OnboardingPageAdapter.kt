package adapters

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding.question.QuestionFragment
import form.FormQuestionDTO
import onboarding.OnboardingResponse

/**
 * One page per onboarding question, each starting with the answer stored for its question, and
 * after them the page where the answers are sent (the screen's send button; the page itself shows
 * nothing of its own).
 */
class OnboardingPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val questions = mutableListOf<FormQuestionDTO>()
    private val answers = mutableListOf<OnboardingResponse>()
    private var generation = 0L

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
            generation++
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = if (questions.isEmpty()) 0 else questions.size + 1

    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        itemId shr 32 == generation && (itemId and 0xFFFFFFFFL) < itemCount

    override fun createFragment(position: Int): Fragment {
        if (position == questions.size) return Fragment()
        val question = questions[position]
        return QuestionFragment.newInstance(answers.find { it.questionId == question.id }, question)
    }
}
