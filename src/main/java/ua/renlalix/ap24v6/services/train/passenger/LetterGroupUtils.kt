/*
 * Prepares an autocomplete list for letter grouping in place. The item just before a change of
 * first character in value gets a divider, and a group letter stays only on the first item of each
 * run of equal letters.
 */
package ua.renlalix.ap24v6.services.train.passenger

import dynamic.components.elements.autoComplete.letter.AutocompleteComponentLetterData

object LetterGroupUtils {

    /**
     * Every item needs a groupLetterInfo and a non-empty value, or this throws. For example,
     * letters A, A, B become A, null, B.
     */
    fun applyLetterGroupDividers(list: List<AutocompleteComponentLetterData>?): List<AutocompleteComponentLetterData>? {
        if (list.isNullOrEmpty() || list[0].groupLetterInfo == null) return list

        var previous: Char? = null
        list.forEachIndexed { index, data ->
            if (index > 0 && list[index - 1].value[0] != data.value[0]) {
                list[index - 1].groupLetterInfo!!.isShowDivider = true
            }
            val currentLetter = list[index].groupLetterInfo!!.letter
            if (previous == null) {
                previous = currentLetter
            } else if (previous == list[index].groupLetterInfo!!.letter) {
                list[index].groupLetterInfo!!.letter = null
            } else {
                previous = list[index].groupLetterInfo!!.letter
            }
        }
        return list
    }
}
