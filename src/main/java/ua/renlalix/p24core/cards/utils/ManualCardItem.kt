/*
 * One state in a ViewPager card's expand and collapse transitions, for manual card entry. Its
 * target height comes from measureHeight for the card size, and its view is the R.id.root child.
 * Before handing over to the parent animation, it tells the expandable view the input is valid.
 */
package ua.renlalix.p24core.cards.utils

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.internal.mlkit_vision_text_common.z0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction
import ua.renlalix.p24core.cards.ui.CardSize
import ua.renlalix.p24core.cards.ui.ExpandableView
import ua.renlalix.p24core.cards.ui.adapters.CardDisplayFormat

internal class ManualCardItem(
    viewPager: ViewPager,
    view: View,
    cardSize: CardSize
) : CardState(viewPager, view, cardSize) {

    override fun getTargetHeight() = measureHeight(cardSize, this)

    override fun getView(): View = view.findViewById(R.id.root)

    override fun onTransitionEnd() {
        val root = getView().findViewById<View>(R.id.root)
        // The root view and the pager are each passed to z0.a once the transition ends.
        z0.a(root)
        z0.a(viewPager)
    }

    /**
     * The item's view must be an ExpandableView; any other view makes this cast throw.
     */
    override fun getExpandableView() = view as ExpandableView

    override fun animateTo(next: CardState?, manualInput: CardDisplayFormat, deferredAction: PaymentDeferredAction) {
        getExpandableView().onValid()
        super.animateTo(next, manualInput, deferredAction)
    }

    override fun toString() = "MANUAL CARD"
}
