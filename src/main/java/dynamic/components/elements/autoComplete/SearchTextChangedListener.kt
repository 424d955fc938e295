/*
 * Implemented by delegates that must learn each new search query.
 */
package dynamic.components.elements.autoComplete

interface SearchTextChangedListener {
    fun onSearchTextChanged(searchText: String)
}
