/*
 * Holds one optional flag, closeAllScreens, which is null unless given.
 */
package ua.renlalix.ap24v6.services.main_navigation

class MainJsonModel(val closeAllScreens: Boolean? = null)
