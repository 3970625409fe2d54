/*
 * Pairs a question id with its list of answer strings, and can be serialized.
 */
package onboarding

import java.io.Serializable

data class OnboardingResponse(val questionId: Int, val response: List<String>) : Serializable
