// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout train_tickets_part_payment_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.train_tickets_part_payment_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.ap24.R

val Fragment.bPay: ButtonComponentViewImpl get() = requireView().requireViewById<ButtonComponentViewImpl>(R.id.bPay)
val Fragment.cardFrom: P24CardsView get() = requireView().requireViewById<P24CardsView>(R.id.cardFrom)
val Fragment.tvCount: TextView get() = requireView().requireViewById<TextView>(R.id.tvCount)
val Fragment.tvMonthComission: TextView get() = requireView().requireViewById<TextView>(R.id.tvMonthComission)
val Fragment.tvMonthPayment: TextView get() = requireView().requireViewById<TextView>(R.id.tvMonthPayment)
val Fragment.tvPayment: TextView get() = requireView().requireViewById<TextView>(R.id.tvPayment)
val Fragment.tvTotalAmt: TextView get() = requireView().requireViewById<TextView>(R.id.tvTotalAmt)
