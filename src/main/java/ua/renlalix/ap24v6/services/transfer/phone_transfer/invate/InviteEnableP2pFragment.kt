/*
 * Shows an invitation screen for one phone number. The number is rendered in bold ahead of a fixed
 * message, and the Next button's clicks go to a DispatchingClickListener bound to this fragment.
 * When a result arrives with request code 247 and RESULT_OK, navigation pops back to the P2p home
 * destination. The toolbar shows only a clear icon.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.invate

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class InviteEnableP2pFragment : BaseFragment<EmptyViewModel>() {
    override val resId: Int = R.layout.invite_enable_p2p_mob
    override val viewModelClass = EmptyViewModel::class.java

    /**
     * Resolved once, on first access in onViewCreated. The non-null cast fails if the resolver
     * yields null or anything other than a String.
     */
    private val phoneNumber: String by lazy { InputModelResolver(this, 19).invoke() as String }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneText = "$phoneNumber ${getString(R.string.invite_enable_p2p_phone_text)}"
        val styledPhone = SpannableString(phoneText).apply {
            // The span runs from 0 to phoneNumber.length, so only the leading number is bold. For
            // example, a 13-character number bolds indices 0 to 12, leaving the space and the
            // message text plain.
            setSpan(StyleSpan(Typeface.BOLD), 0, phoneNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val message = view.findViewById<TextView>(dynamic.components.R.id.tvMessage)
        val btnNext = view.findViewById<ButtonComponentViewImpl>(R.id.btnNext)
        message.text = styledPhone
        btnNext.setOnClickListener(DispatchingClickListener(this, 29))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for code 247 leaves the screen. Other codes and cancellations
        // keep the user here.
        if (requestCode == 247 && resultCode == Activity.RESULT_OK) {
            X3.b(this).popBackTo(P2p.home)
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return StandardToolbarCoordinator().navigationIcon(R.drawable.ic_clear_24dp)
    }
}
