package textutils

/** Whether the text is there and begins with [prefix]; false for no text. */
fun String?.startsWith(prefix: String): Boolean = this != null && this.startsWith(prefix, false)
