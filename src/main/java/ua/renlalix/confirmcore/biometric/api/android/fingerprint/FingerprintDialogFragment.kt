/*
 * Non-cancelable dialog that runs a fingerprint authenticator and shows its events. The caller
 * sets authenticator and cancelCallback, and passes DialogParams and a transparent flag in the
 * arguments. onCreate picks the style and reads the params, and onCreateView fills in the texts.
 * onResume subscribes to the authenticator's Observable and keeps the Disposable. Help and failure
 * messages go to the hint controller, end events dismiss the dialog, and the cancel button or
 * onPause dispose the subscription and close the dialog.
 */
package ua.renlalix.confirmcore.biometric.api.android.fingerprint

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.D
import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreConsumer
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.biometric.callback.FingerprintDialogCallback
import ua.renlalix.confirmcore.dependencies.confirmCoreDependencies
import ua.renlalix.confirmcore.shared.logError
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.getDisplayMetrics
import ua.renlalix.p24core.cards.ui.FingerprintHintController

internal class FingerprintDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_DIALOG_PARAMS = "dialogParams"
        private const val ARG_USE_AS_TRANSPARENT = "useAsTransparent"

        val logger: Logger = LoggerFactory.getInstance()
    }

    /**
     * Subscription from onResume. It is disposed on cancel, on pause, or when no authenticator is
     * set.
     */
    private var disposable : io.reactivex.disposables.Disposable? = null
    /**
     * Created in onCreateView from the icon and status views; onFingerprintEvent writes messages
     * through it.
     */
    private lateinit var statusView: FingerprintHintController
    private var dialogParams: DialogParams? = null
    /**
     * Must be assigned before onResume. It is not kept in the arguments, so across recreation only
     * the retained instance holds it.
     */
    var authenticator : D? = null
    var cancelCallback: FingerprintDialogCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this object, with its authenticator and callbacks, across
        // configuration changes. isCancelable false blocks the back key and outside taps, so only
        // code paths close the dialog.
        retainInstance = true
        isCancelable = false

        // A missing flag counts as false, which gives the dimmed FingerprintDialogStyle.
        val fakeFragment = arguments?.getBoolean(ARG_USE_AS_TRANSPARENT).orFalse()
        if (fakeFragment) {
            setStyle(STYLE_NO_TITLE, R.style.FingerprintDialogStyle_WithoutBackgroundDim)
        } else {
            setStyle(STYLE_NO_TITLE, R.style.FingerprintDialogStyle)
        }

        dialogParams = arguments?.getSerializable(ARG_DIALOG_PARAMS) as? DialogParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a context, no view is made.
        val context = context ?: return null
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)

        val fakeFragment = arguments?.getBoolean(ARG_USE_AS_TRANSPARENT).orFalse()
        if (fakeFragment) {
            // Transparent mode returns a blank view, so the layout, the texts and the cancel
            // button are skipped.
            return View(context)
        }

        val view = inflater.inflate(
            R.layout.fingerprint_dialog_container_confirmcore,
            container,
            false
        )
        val bCancel = view.requireViewById<MaterialButton>(R.id.bCancel)
        val ivFingerprintIcon = view.requireViewById<ImageView>(R.id.ivFingerprintIcon)
        val tvFingerprintStatus = view.requireViewById<TextView>(R.id.tvFingerprintStatus)
        val tvFingerprintTitle = view.requireViewById<TextView>(R.id.tvFingerprintTitle)
        val tvFingerprintDescription = view.requireViewById<TextView>(R.id.tvFingerprintDescription)

        bCancel.setOnClickListener { onCancelClick() }

        statusView = FingerprintHintController(context, ivFingerprintIcon, tvFingerprintStatus)

        val dParams = dialogParams
        if (dParams != null) {
            when {
                // For each text, a literal string wins over a resource id. When both are null, the
                // layout's own text stays.
                dParams.titleString != null -> tvFingerprintTitle.text = dParams.titleString
                dParams.title != null -> tvFingerprintTitle.setText(dParams.title)
            }

            when {
                dParams.subtitleString != null -> tvFingerprintDescription.text = dParams.subtitleString
                dParams.subtitle != null -> tvFingerprintDescription.setText(dParams.subtitle)
            }

            when {
                dParams.cancelTextString != null -> bCancel.text = dParams.cancelTextString
                dParams.cancelText != null -> bCancel.setText(dParams.cancelText)
            }
        }

        return view
    }

    /** The cancel button: the callback is told (the user goes on with the password) and the dialog closes. */
    private fun onCancelClick() {
        disposable?.dispose()
        cancelCallback?.onAndroidFingerprintDialogCanceled()
        // dismissAllowingStateLoss lets the dialog close even after its state was saved.
        dismissAllowingStateLoss()
    }

    /**
     * Hints and failed reads (with the reader's message) show under the icon; the end of the read
     * (the plain FingerprintFailed after the password went on) closes the dialog. FingerprintCancelled
     * only announces that end.
     */
    private fun onFingerprintEvent(event: Any?) {
        when (event) {
            FingerprintFailed, FingerprintAuthenticated, FingerprintPasswordMissing -> dismissAllowingStateLoss()
            is FingerprintHelp -> statusView.showError(event.message)
            is FingerprintFailed -> statusView.showError(event.message)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing disposes the read and closes the dialog, so the read is never resumed later.
        disposable?.dispose()
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()

        val context: Context? = context
        context?.let {
            val authenticator = authenticator
            if (authenticator == null) {
                // With no authenticator, the dialog logs and closes rather than staying open with
                // nothing to listen to.
                confirmCoreDependencies().createErrorLogger()
                    .logError("startListenFingerprint", Exception("androidFingerprintAuth isn't initialized"))
                disposable?.dispose()
                dismissAllowingStateLoss()
            } else {
                // Each resume subscribes again. The error consumer only logs, so an error does not
                // dismiss the dialog.
                disposable = authenticator.y(it)
                    .subscribe(
                        ConfirmCoreConsumer(15) { event: Any? -> onFingerprintEvent(event) },
                        ConfirmCoreConsumer(16) { e: Any? -> logger.e(e as Throwable?) }
                    )
            }
        }

        dialog?.window?.let { window ->
            val params = window.attributes
            context?.let {
                val dialogMaxWidth = 360.dpToPx
                val indents = 24.dpToPx
                val displayMetrics = it.getDisplayMetrics()
                // Width is 360 dp, capped at the screen width minus 24 dp on each side. For
                // example, with 360.dpToPx = 1080, 24.dpToPx = 72 and a 1080-px screen, width =
                // min(1080, 936) = 936.
                val width = dialogMaxWidth.coerceAtMost(displayMetrics.widthPixels - 2 * indents)
                params.width = width
                window.attributes = params
            }
        }
    }
}
