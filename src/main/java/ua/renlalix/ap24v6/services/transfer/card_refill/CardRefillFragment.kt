/*
 * Shows the card refill transfer screen on top of the shared P2P fragment. Its view model comes
 * from initViewModel, and its input model comes from a lazily resolved params value.
 * observeLiveData attaches two ObserverCallback instances, one for toolbar data and one for
 * additional data. Those callbacks read the card and money views that onViewCreated looks up.
 */
package ua.renlalix.ap24v6.services.transfer.card_refill

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.internal.mlkit_vision_text_common.f0
import com.google.android.material.button.MaterialButton
import dynamic.components.elements.money.MoneyComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.views.BottomButtonView
import ua.renlalix.p24core.cards.P24CardsView

class CardRefillFragment : P2pFragment() {

    /**
     * Assigned in onViewCreated; the additional-data observer reads both card views, so that data
     * must not arrive before the view exists or the access throws.
     */
    lateinit var cardFrom: P24CardsView
    lateinit var cardTo: P24CardsView

    /**
     * The !! turns a null result from the invoker into a NullPointerException instead of a null
     * view model.
     */
    override val initViewModel: () -> Any = { CaseInvoker(this, 16).invoke()!! }

    val flowType: Int = 1

    private val paramsLazy = lazy(InputModelResolver(this, 11))

    /**
     * The value is resolved once on first access; the cast throws ClassCastException if it is not
     * a CardRefillInputModel.
     */
    val params
        get() = paramsLazy.value as CardRefillInputModel

    override fun clearNavigationArgs() = Unit

    override fun observeLiveData() {
        super.observeLiveData()
        val observer = ObserverCallback(fragment = this, type = 0)

        observe(
            (viewModel as CardRefillViewModel).toolbarData,
            observer
        )

        val observer1 = ObserverCallback(fragment = this, type = 1)

        observe(
            (viewModel as CardRefillViewModel).additionalP2pData,
            observer1
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        f0.a(this)
        val clContainer = view.findViewById<CoordinatorLayout>(R.id.clContainer)
        val bNext = view.findViewById<BottomButtonView>(R.id.bNext)
        val edtDestination = view.findViewById<AppCompatEditText>(R.id.edtDestination)
        moneyView = view.findViewById(R.id.moneyView)
        cardFrom = view.findViewById(R.id.cardFrom)
        cardTo = view.findViewById(R.id.cardToView)
        val bAddMedia = view.findViewById<MaterialButton>(R.id.bAddMedia)
        val onClickListener = com.amplifyframework.devmenu.b(27, this, edtDestination)
        bNext.setOnClickListener(onClickListener)
    }

    private companion object
}
