package velvitro.reader_kotlin.ui.challenges.models

import android.os.Parcelable
import domain.ChallengeStatus
import domain.ChallengeType
import domain.Frequency
import kotlinx.parcelize.Parcelize

/**
 * A reading challenge as its card shows it: what it counts (type) per period (frequency), the
 * target and the progress made towards it, its dates (epoch milliseconds), its status, whether it
 * was met, and whether the library's administrator rather than the user created it.
 */
@Parcelize
data class ChallengeUi(
    val id: String,
    val name: String,
    val type: ChallengeType,
    val frequency: Frequency,
    val target: Int,
    val progress: Int,
    val startDate: Long,
    val endDate: Long,
    val status: ChallengeStatus,
    val isCompleted: Boolean,
    val isCreatedByAdmin: Boolean,
) : Parcelable
