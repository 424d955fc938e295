/*
 * Receives the item whose row the user tapped in the search list.
 */
package dynamic.components.elements.autoComplete

interface AutocompleteAdapterClickListener {
    fun onAutocompleteItemClick(data: AutocompleteComponentData)
}
