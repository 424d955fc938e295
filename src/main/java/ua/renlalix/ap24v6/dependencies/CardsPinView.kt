/*
 * Pin screen view that hosts a P24CardsView as its first child and configures it to show cards and
 * pass the chosen card to a PincodeCallback.
 */
package ua.renlalix.ap24v6.dependencies

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import co.lordaria.flutter_contacts.crud.utils.SwitchCallback

import ua.renlalix.auth.AuthDependencyFactory
import ua.renlalix.confirmcore.pin.PinScreen
import ua.renlalix.confirmcore.pin.PincodeCallback
import ua.renlalix.p24core.cards.CardsScreenParams
import ua.renlalix.p24core.cards.P24CardsView

class CardsPinView(context: Context) : FrameLayout(context), PinScreen {
    /**
     * Fails if the first child is missing or of another type.
     */
    private val cardsView: P24CardsView
        get() = getChildAt(0) as P24CardsView

    override val view: View
        get() = this

    override fun show(form: Int, contract: Fragment, list: ArrayList<*>, callback: PincodeCallback) {
        cardsView.setup {
            createDialogBuilder(contract, form)
            // Form and contract go to the dialog builder, list feeds loaderRegistry, and callback
            // is wrapped for card selection.
            loaderRegistry = com.bumptech.glide.provider.b(list)
            listeners = CardsScreenParams().apply {
                AuthDependencyFactory(9).also { onCancel = it }
                onCardSelected = aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde.b(callback, 25)
                enabled = false
            }
        }
    }

    override fun setInnerId(inner: Int) {
        // The id is set on the inner cards view, not on this FrameLayout.
        cardsView.id = inner
    }

    fun setOnSelectedCardChangedListener(listener: (Any?) -> Any?) {
        cardsView.setup { SwitchCallback(2, listener)(this) }
    }
}
