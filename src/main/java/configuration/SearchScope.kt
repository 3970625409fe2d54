package configuration

/**
 * The search scope the configuration's scope settings name: DEFAULT and LIBRARY both search the
 * member's own library (SearchPresenter.isLibraryScope compares the scope value with these names).
 */
enum class SearchScope {
    DEFAULT,
    LIBRARY
}
