package ua.renlalix.core.base

/** A screen that handles the back press itself: true when it did. */
interface Screen {
    fun onBackPressed(): Boolean
}

/** A fragment that handles the back press itself (see [Screen]). */
interface BackPressHandler : Screen
