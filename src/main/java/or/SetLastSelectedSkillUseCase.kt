package or

import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Keeps the skill the member looked at last, so the career plan opens on it again. */
class SetLastSelectedSkillUseCase(private val preferences: AppPreferences) {
    fun execute(skillId: String): Flow<Unit> = flow { emit(Unit.also { preferences.selectedSkill = skillId }) }
}
