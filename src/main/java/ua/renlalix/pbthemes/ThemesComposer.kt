/*
 * Holds a list of style resources that addThemesToContext lays over a context's theme without
 * overriding attributes the theme already sets; nothing is applied while the list is null.
 */
package ua.renlalix.pbthemes

import android.content.Context

object ThemesComposer {

    private var additionalThemesList: List<Int>? = null

    fun addThemesToContext(context: Context) {
        additionalThemesList?.forEach {
            context.theme.applyStyle(it, false)
        }
    }

    fun setAdditionalThemesList(themesRes: List<Int>?) {
        additionalThemesList = themesRes
    }
}
