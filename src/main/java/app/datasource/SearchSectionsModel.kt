package app.datasource

/** A page of records found by a filter: how many there are in all and the ids of this page. */
data class SearchSectionsModel(
    val total: Int,
    val offset: Int,
    val limit: Int,
    val recordIds: List<String>,
)
