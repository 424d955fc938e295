// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout train_tickets_payment_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.train_tickets_payment_fragment

import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import ua.renlalix.ap24v6.services.train.DottedDivider
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.ap24.R

val Fragment.bPartPayment: ButtonComponentViewImpl get() = requireView().requireViewById<ButtonComponentViewImpl>(R.id.bPartPayment)
val Fragment.bPay: ButtonComponentViewImpl get() = requireView().requireViewById<ButtonComponentViewImpl>(R.id.bPay)
val Fragment.cardFrom: P24CardsView get() = requireView().requireViewById<P24CardsView>(R.id.cardFrom)
val Fragment.cbGuarantyBack: CheckBox get() = requireView().requireViewById<CheckBox>(R.id.cbGuarantyBack)
val Fragment.cvGuaranty: CardView get() = requireView().requireViewById<CardView>(R.id.cvGuaranty)
val Fragment.etEmail: EditTextWithStringValueComponentView get() = requireView().requireViewById<EditTextWithStringValueComponentView>(R.id.etEmail)
val Fragment.rvOrders: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rvOrders)
val Fragment.tvAmt: TextView get() = requireView().requireViewById<TextView>(R.id.tvAmt)
val Fragment.tvAvailableFromValue: TextView get() = requireView().requireViewById<TextView>(R.id.tvAvailableFromValue)
val Fragment.tvAvailableToValue: TextView get() = requireView().requireViewById<TextView>(R.id.tvAvailableToValue)
val Fragment.tvGuaranty: TextView get() = requireView().requireViewById<TextView>(R.id.tvGuaranty)
val Fragment.tvGuarantyAmt: TextView get() = requireView().requireViewById<TextView>(R.id.tvGuarantyAmt)
val Fragment.vGuarantyDivider: DottedDivider get() = requireView().requireViewById<DottedDivider>(R.id.vGuarantyDivider)
