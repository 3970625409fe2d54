package aj

/** Why a title could not be opened, as the record's page tells it: no copy to open, or no network. */
sealed class OpenFailure {
    /** The title has no copy the member may open now. */
    object Unavailable : OpenFailure()

    /** The copy must be streamed or fetched and there is no network. */
    object NoNetwork : OpenFailure()

    /** Any other reason: the copy is blocked, unsupported or damaged, or needs a confirmation. */
    object Other : OpenFailure()
}
