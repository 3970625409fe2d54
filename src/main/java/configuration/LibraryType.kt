package configuration

/**
 * The kind of library, as the configuration's library type names it.
 */
enum class LibraryType {
    CORPORATE,
    ACADEMIC
}
