package ua.renlalix.core.progress

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import dynamic.components.R
import ua.renlalix.core.databinding.ProgressDialogFragmentCoreBinding

/**
 * A full-screen progress indicator with an optional message (layout progress_dialog_fragment_core);
 * the back icon closes it and runs [onDismiss]. Its state comes from [viewModel].
 */
open class ProgressDialogFragment : DialogFragment(), ProgressView {

    @JvmField
    var onDismiss: (() -> Unit)? = null

    val viewModel = ProgressViewModel()

    private var pendingState: ProgressState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressDialogFragmentCoreBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivBack)?.setOnClickListener(DismissClickListener(this, 0))
        dialog?.window?.setDimAmount(if (ProgressStyle.darkMode) 0.6f else 0f)
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer<Any?> { render(it as ProgressState) })
        pendingState?.let(::render)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismiss?.invoke()
    }

    /** Shows [state], now or once the view exists. */
    fun render(state: ProgressState) {
        if (view == null) {
            pendingState = state
            return
        }
        when {
            state.isError -> showErrorMessage(state.message.orEmpty())
            state.message != null -> {
                showDefaultProgressColor()
                showMessage(state.message)
            }
            else -> hideMessageAndShowDefaultProgressColor()
        }
    }

    private val tvMessage: TextView? get() = view?.findViewById<TextView>(R.id.tvMessage)
    private val ivProgress: ImageView? get() = view?.findViewById<ImageView>(R.id.ivProgress)

    override fun showMessage(message: String) {
        tvMessage?.apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun showErrorMessage(message: String) {
        showMessage(message)
        showErrorProgressColor()
    }

    override fun hideMessage() {
        tvMessage?.visibility = View.GONE
    }

    override fun showDefaultProgressColor() {
        ivProgress?.clearColorFilter()
    }

    override fun showErrorProgressColor() {
        val value = TypedValue()
        val context = context ?: return
        if (context.theme.resolveAttribute(R.attr.pb_errorColor_attr, value, true)) {
            ivProgress?.setColorFilter(if (value.resourceId != 0) context.getColor(value.resourceId) else value.data)
        }
    }

    override fun hideMessageAndShowDefaultProgressColor() {
        hideMessage()
        showDefaultProgressColor()
    }
}
