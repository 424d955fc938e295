package ua.renlalix.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import dynamic.components.R
import ua.renlalix.core.connectionavailable.ConnectionStatus
import ua.renlalix.core.databinding.MainInternetStatusViewBinding

/**
 * A strip that tells the connection state (layout main_internet_status_view). Status codes: 0 no
 * connection, 1 checking, 2 online.
 */
class InternetStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The last status applied; a repeated one is not applied again. */
    var lastStatus: ConnectionStatus? = null

    /** True while the view is attached to a window. */
    var attached: Boolean = false
        private set

    init {
        MainInternetStatusViewBinding.inflate(android.view.LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        attached = false
        super.onDetachedFromWindow()
    }

    /** Colours the strip by [status], only when it has a background to colour. */
    fun updateBackground(hasBackground: Boolean, status: ConnectionStatus) {
        lastStatus = status
        if (!hasBackground) return
        val attr = when (status.code) {
            0 -> R.attr.pb_errorColor_attr
            1 -> R.attr.pb_warningColor_attr
            else -> R.attr.pb_successColor_attr
        }
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) {
            setBackgroundColor(if (value.resourceId != 0) context.getColor(value.resourceId) else value.data)
        }
    }

    /** Shows the text of [status]; while checking, the progress indicator turns. */
    fun updateContent(hasBackground: Boolean, status: ConnectionStatus) {
        lastStatus = status
        findViewById<ProgressBar>(ua.renlalix.ap24.R.id.progressBar)?.visibility =
            if (status.code == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvStatus)?.text = when (status.code) {
            0 -> context.getString(R.string.no_internet_connection)
            1 -> context.getString(R.string.check_internet_connection)
            else -> ""
        }
    }
}
