package careerplan

import java.util.Date

/** A certificate of a career plan the member completed, and where to get it. */
data class Certificate(
    val id: String,
    val title: String,
    val date: Date,
    val certificateUrl: String,
)
