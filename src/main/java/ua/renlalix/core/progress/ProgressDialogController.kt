package ua.renlalix.core.progress

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager

/**
 * Shows one progress dialog at a time in [fragmentManager]. The dialog comes from the factory
 * set by [setFactory], else it is a plain [ProgressDialogFragment]. The action set by
 * [setOnDismiss] runs when the user closes the dialog or a success message has been shown.
 */
class ProgressDialogController(private val fragmentManager: FragmentManager) {

    private var factory: (() -> Any?)? = null
    private var dialog: ProgressDialogFragment? = null
    private var onDismiss: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())

    val isShowing: Boolean get() = dialog != null

    fun setFactory(factory: (() -> Any?)?) {
        this.factory = factory
    }

    fun setOnDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
        dialog?.onDismiss = { hideProgressDialog(); onDismiss() }
    }

    /**
     * Shows the dialog (with [message], in the error colour unless [needShowProgressColor]). A given
     * [onDismiss] becomes the dismiss action.
     */
    @JvmOverloads
    fun showProgressDialog(
        needShowProgressColor: Boolean = true,
        message: String? = null,
        immediately: Boolean = false,
        onDismiss: (() -> Unit)? = null,
    ) {
        onDismiss?.let { setOnDismiss(it) }
        val shown = dialog ?: ((factory?.invoke() as? ProgressDialogFragment) ?: ProgressDialogFragment()).also { created ->
            dialog = created
            created.onDismiss = this.onDismiss?.let { action -> { hideProgressDialog(); action() } } ?: { hideProgressDialog() }
            if (immediately) created.showNow(fragmentManager, TAG) else created.show(fragmentManager, TAG)
        }
        shown.render(ProgressState(message, !needShowProgressColor && message != null))
    }

    /** Shows [message] on the dialog (opening it if needed) in the progress colour. */
    fun showMessage(message: String) = showProgressDialog(true, message)

    /** Shows [message] on the dialog (opening it if needed) in the error colour. */
    fun showErrorMessage(message: String) = showProgressDialog(false, message)

    /** The open dialog goes on without a message, in the progress colour. */
    fun hideMessage() {
        dialog?.render(ProgressState(null, false))
    }

    fun hideMessageAndShowDefaultProgressColor() = hideMessage()

    fun hideProgressDialog() {
        handler.removeCallbacksAndMessages(null)
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    /** Shows [text] for [seconds] seconds, then closes the dialog and runs the dismiss action, then [onDone]. */
    @JvmOverloads
    fun showSuccess(text: String, seconds: Long, onDone: (() -> Unit)? = null) {
        showProgressDialog(true, text)
        handler.postDelayed({
            hideProgressDialog()
            onDismiss?.invoke()
            onDone?.invoke()
        }, seconds * 1000)
    }

    /** Passes [event] to the dialog shown. */
    fun onEvent(event: ProgressDialogEvent) {
        dialog?.viewModel?.updateState(event)
    }

    companion object {
        private const val TAG = "progress_dialog"

        @JvmStatic
        fun handleDialogEvent(controller: ProgressDialogController, event: ProgressDialogEvent) = controller.onEvent(event)

        /** Shows the dialog while [loading] is true, with [onDismiss] as its dismiss action. */
        @JvmStatic
        fun onProgressChanged(onDismiss: () -> Unit, controller: ProgressDialogController, loading: Boolean?) {
            controller.setOnDismiss(onDismiss)
            if (loading == true) controller.showProgressDialog(false) else controller.hideProgressDialog()
        }
    }
}
