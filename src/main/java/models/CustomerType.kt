package models

/**
 * The kind of library (customer) the app serves, as the configuration names it; the menu order
 * and some titles depend on it. A configuration without a type counts as DEFAULT.
 */
enum class CustomerType(val code: String) {
    DEFAULT("Default"),
    LIBRARY("Library"),
    CORPORATE("Corporate"),
    SCHOOL("School"),
    ACADEMIC("Academic");

    override fun toString(): String = code
}
