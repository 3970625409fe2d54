package model

/** Where a purchase suggestion stands at the library: waiting for a decision, bought or refused. */
enum class PurchaseStatus {
    WAITING,
    BOUGHT,
    REFUSED;

    companion object {
        /** The status the server names (any case); an unknown or missing one is still waiting. */
        @JvmStatic
        fun fromValue(value: String?): PurchaseStatus =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: WAITING
    }
}
