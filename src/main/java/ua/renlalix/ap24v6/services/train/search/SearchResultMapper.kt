package ua.renlalix.ap24v6.services.train.search

/** One mapping step of the search screen's answers (search, prices, sort). */
fun interface SearchResultMapper {
    fun map(value: Any): Any?
}
