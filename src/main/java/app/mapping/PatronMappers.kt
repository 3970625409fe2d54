package app.mapping

import app.model.user.Patron
import nu.PatronInfo

/** The stored patron response as the member the app works with. */
fun PatronInfo.toRecordModel(): Patron = Patron(
    patronId,
    username,
    firstName,
    lastName,
    email,
    language,
    avatarUrl,
    onboardingCompleted,
    isRenewalEnabled,
)

/** The member back in the form the patron response is stored in. */
fun Patron.toBookDetailEntity(): PatronInfo = PatronInfo(
    patronId = id,
    username = userName,
    firstName = firstName,
    lastName = lastName,
    email = email,
    language = language,
    avatarUrl = avatarUrl,
    onboardingCompleted = onboardingCompleted,
    isRenewalEnabled = isRenewalEnabled,
)
