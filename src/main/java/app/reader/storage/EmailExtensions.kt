package app.reader.storage

import android.util.Patterns

/** Whether the text is an e-mail address in the usual form (name@host.domain). */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
