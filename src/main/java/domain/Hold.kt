package domain

/** A hold of the member, as far as the history screen needs it: the record (or "record_issue") held. */
data class Hold(val recordId: String)
