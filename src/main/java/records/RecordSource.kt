package records

/**
 * Where the member opened a record from; its value goes with the record's requests (the "from"
 * of a checkout) and with the screens' navigation arguments.
 */
enum class RecordSource(val value: String) {
    CATALOG("CATALOG"),
    EXTERNAL_REQUEST("EXTERNAL_REQUEST"),
    LISTS("LISTS"),
    RECORD_SCREEN("RECORD_SCREEN"),
    RESULT_NAV("RESULT_NAV"),
    SEARCH_SUGGEST("SEARCH_SUGGEST"),
    USER_HISTORY_SCREEN("USER_HISTORY_SCREEN"),
    USER_SCREENS("USER_SCREENS"),
}
