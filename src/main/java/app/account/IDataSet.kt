package app.account

/**
 * How a row of the account menu is drawn: an option the user can pick, or a section header.
 */
enum class IDataSet {
    Default,
    Header,
}
