package calendar

/** How long before an event its reminder comes, in minutes. */
enum class ReminderType(val minutes: Int) {
    MIN15(15),
    MIN30(30),
    MIN60(60),
}
