/*
 * Autocomplete entry that also carries AddInfo: an optional icon resource and whether a divider
 * follows its row.
 */
package dynamic.components.elements.autoComplete.manualinput

import dynamic.components.elements.autoComplete.AutocompleteComponentData

class AddAutocompleteComponentData(name: String?, searchKey: CharSequence?, val addInfo: AddInfo) : AutocompleteComponentData(name, searchKey) {
    class AddInfo(val drawableRes: Int?, val showDivider: Boolean = false)
}
