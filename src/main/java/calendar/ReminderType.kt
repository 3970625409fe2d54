package calendar

/** How long before an event its reminder comes, in minutes. */
enum class ReminderType(val minutes: Int) {
    MIN10(10),
    MIN30(30),
    MIN60(60),
}
