/*
 * A dialog that shows the P2M terms and moves the user on when its OK button is pressed. On
 * creation it takes the terms text from the layout and splits it at each line break. It then
 * rebuilds the text with one BulletLeadingMarginSpan per line, marking only the first line. Where
 * the button leads depends on the InputModel read once through lazyValue, namely its
 * isFromSettings and enableP2m flags.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import dynamic.components.elements.button.ButtonComponentViewImpl
import java.io.Serializable
import ua.renlalix.ap24.R
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.services.facepay.BulletLeadingMarginSpan
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsEvent
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.spToPx
import ua.renlalix.p24core.widgets.BaseDialogFragment

class P2mLicenceDialog : BaseDialogFragment() {

    /**
     * Tapping outside the dialog does not close it.
     */
    override var closeWhenTapOnFreeSpace: Boolean = false

    override val mainContentLayout: Int = R.layout.license_dialog

    private val paddingPx = 10.dpToPx
    private val dividerPx = 1.5f.dpToPx.toInt()
    private val textSizePx = 22.spToPx

    private val lazyValue by lazy {
        // A missing input makes the cast throw when this is first read.
        InputModelResolver(this, 16).invoke() as InputModel
    }

    /**
     * Coming from settings to enable P2M, the accepted terms go back to the payment settings, which
     * turn receiving by phone on.
     */
    override fun onButtonClick() {
        // Navigation runs inside the hideAnimation callback.
        hideAnimation {
            if (lazyValue.isFromSettings) {
                // Coming from settings with enableP2m false, contacts opens with the stack
                // cleared.
                if (!lazyValue.enableP2m) {
                    X3.b(this@P2mLicenceDialog).navigateTo(P2p.contacts, config = Config(clearStack = true))
                } else {
                    X3.b(this@P2mLicenceDialog).goBackWithResult(NavResult(PaymentsSettingsEvent.PhonePaymentResult))
                }
            } else {
                // Outside settings the dialog replaces itself, with contacts when enableP2m is
                // false and the enable-by-phone screen otherwise.
                if (!lazyValue.enableP2m) {
                    X3.b(this@P2mLicenceDialog).navigateTo(P2p.contacts, config = Config(replaceCurrent = true))
                } else {
                    X3.b(this@P2mLicenceDialog).navigateTo(P2p.enable_p2p_by_phone, config = Config(replaceCurrent = true))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)


        view.findViewById<ButtonComponentViewImpl>(R.id.bOk)
            .setStateValue(getString(R.string.understand))

        val tvTermsMessage: TextView = view.findViewById(R.id.tvTermsMessage)

        this.setTitle(R.string.p2m_terms_title)

        val spannable = SpannableStringBuilder()
        var isFirst = true

        // The lookahead splits before each newline and keeps it, so "a\nb" gives "a" and "\nb",
        // and the pieces rebuild the text unchanged.
        Regex("(?=\n)").split(tvTermsMessage.text).forEach { line ->
            var startOfSpan = spannable.length
            spannable.append(line)

            // A leading newline stays in the builder but is left out of both the span range and
            // the text given to the span.
            val shouldMove = line.startsWith("\n")
            val removedLine = if (shouldMove) line.substring(1) else line
            val moveSymbolIndex = if (shouldMove) 1 else 0

            // For "\nb" appended at length 1, the span covers 2 to 3, which is just the letter.
            spannable.setSpan(
                BulletLeadingMarginSpan(
                    dividerPx,
                    isFirst,
                    textSizePx,
                    paddingPx,
                    removedLine
                ), startOfSpan + moveSymbolIndex, startOfSpan + line.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            isFirst = false
        }

        tvTermsMessage.text = spannable
    }

    /**
     * The serializable input that lazyValue reads.
     */
    class InputModel(val isFromSettings: Boolean, val enableP2m: Boolean) : Serializable

    companion object {
        const val ZERO = 0
    }
}
