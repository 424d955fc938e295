/*
 * Runs one of four deferred UI or bridge operations chosen by kind, casting the three captured
 * values to the types that operation needs; a value of the wrong type makes the cast throw
 * ClassCastException. Kind 0 scrolls a partly hidden button into view, 1 opens a Flutter service
 * screen, 2 sends a host event to Flutter, and every other kind, negative ones included, submits
 * the MobiPay form.
 */
package ua.renlalix.ap24v6.actualization.limcode

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.MobiPayFragmentBinding
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.eventstoflutter.P24FlutterEventDelegate
import ua.renlalix.ap24v6.services.mobipay.MobiPayFieldComponent
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.ap24v6.services.mobipay.MobipayComponentHolder
import ua.renlalix.ap24v6.services.mobipay.MobipayFioComponent

/**
 * Deferred action whose work is selected by [kind] and which operates on the captured values.
 */
class DeferredAction(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val button = first as ButtonComponentViewImpl
                val image = second as ImageView?
                val rect = Rect()
                button.getGlobalVisibleRect(rect)
                // A topMargin of 0, from a missing image or from layout params without margins,
                // makes the two checks below contradictory, so nothing scrolls.
                val topMargin = (image?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                // Scroll just enough to reveal a button that is only partly visible.
                if (rect.height() < button.height && rect.height() + topMargin >= button.height) {
                    val scrollView = (third as View).findViewById<NestedScrollView>(R.id.scrollRoot)
                    scrollView?.scrollTo(0, topMargin)
                }
                Unit
            }
            1 -> FlutterViewActivity.showServiceAndStartActivity(first as Activity, second as String, third as String)
            2 -> (first as P24FlutterEventDelegate).sendEvent(
                second as HostEvent,
                third as String,
            )
            else -> {
                val binding = first as MobiPayFragmentBinding
                val fragment = second as MobiPayFragment
                // The fragment supplies the view model and the phone component, while the binding
                // supplies the card and amount views.
                val viewModel = fragment.viewModel
                val phoneField = MobiPayFieldComponent.MoneyData(fragment.phoneComponent)
                val cards = binding.cardsView
                val amount = binding.moneyView
                viewModel.onButtonNextClicked(
                    MobipayComponentHolder(amount, cards, phoneField, third as MobipayFioComponent)
                )
                Unit
            }
        }
    }
}
