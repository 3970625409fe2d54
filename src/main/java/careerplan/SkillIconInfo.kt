package careerplan

/** The icon of a skill's card and the words that go with it. */
data class SkillIconInfo(
    val iconUrl: String,
    val description: String,
)
