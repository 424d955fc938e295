package ua.renlalix.core.base

/** A screen that handles the back press itself: true when it did. */
interface Screen {
    fun onBackPressed(): Boolean
}
