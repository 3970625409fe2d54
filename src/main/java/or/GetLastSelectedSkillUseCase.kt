package or

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The id of the skill the member looked at last in the career plan ("" when none). */
class GetLastSelectedSkillUseCase(private val preferences: AppPreferences) {
    fun execute(): Flow<String> = flow { emit(preferences.selectedSkill) }
}
