/*
 * Autocomplete entry with optional grouping info for alphabetical lists.
 */
package dynamic.components.elements.autoComplete.letter

import dynamic.components.elements.autoComplete.AutocompleteComponentData
import java.io.Serializable

class AutocompleteComponentLetterData(
        key: String,
        value: CharSequence,
        val groupLetterInfo: GroupLetterInfo? = null
) : AutocompleteComponentData(key, value, "") {

    class GroupLetterInfo(valueForLettering: String) : Serializable {

        var letter: Char? = null
        var isShowDivider: Boolean = false

        init {
            // Upper-cases before taking the first character, so "kyiv" gives 'K'; with no
            // characters the letter stays null and the item goes to the no-letter row.
            letter = valueForLettering.uppercase().firstOrNull()
        }

    }

}
