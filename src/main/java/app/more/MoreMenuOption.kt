/*
 * Lists the entries the more menu can offer, as a plain enum with no values or behaviour of its
 * own.
 */
package app.more

enum class MoreMenuOption {
    HISTORY,
    HOLD,
    PURCHASE_SUGGESTION,
    STATISTICS,
    BOOK_CLUB,
    INTRODUCTION,
    ONBOARDING,
    SHARE,
    NOTIFICATIONS,
    CHALLENGES,
    GAMIFICATION,
    SETTINGS,
    ACCOUNT,
    HELP,
    SUPPORT,
    INFO,
    INVITATION,
    CAREER_PLAN,
    EVENTS,
}
