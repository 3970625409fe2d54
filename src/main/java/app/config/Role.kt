package app.config

/**
 * The kind of institution the configuration belongs to; a school names its guests differently.
 */
enum class Role {
    LIBRARY,
    SCHOOL,
}
