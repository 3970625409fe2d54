/*
 * Enumerates three list sections in declaration order, with an empty companion object.
 */
package library.sections

enum class ListSection {
    LISTS, RECORDS, AUTHORS;

    companion object
}
