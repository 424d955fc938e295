package ua.renlalix.core.progress

/** The look of progress dialogs: with [darkMode] the screen behind is dimmed. */
object ProgressStyle {
    @JvmStatic
    var darkMode: Boolean = true
}
