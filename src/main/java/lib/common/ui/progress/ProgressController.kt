package lib.common.ui.progress

/** The progress indicator of a screen. */
interface ProgressController {
    fun isShowing(): Boolean

    /** Shows the progress; [blocking] covers the screen, [onCancel] runs when the user cancels it. */
    fun show(blocking: Boolean, cancelable: Boolean = true, onCancel: (() -> Unit)? = null)

    fun hide()
}
