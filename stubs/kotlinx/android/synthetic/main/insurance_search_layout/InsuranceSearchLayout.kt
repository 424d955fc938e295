// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout insurance_search_layout: each finds its view by id.
package kotlinx.android.synthetic.main.insurance_search_layout

import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import ua.renlalix.ap24.R

val Fragment.acCar: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.acCar)
val Fragment.acCity: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.acCity)
val Fragment.acModel: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.acModel)
val Fragment.bNext: View get() = requireView().requireViewById<View>(R.id.bNext)
val Fragment.disabledView: View get() = requireView().requireViewById<View>(R.id.disabledView)
val Fragment.etCarNumber: EditTextWithStringValueComponentView get() = requireView().requireViewById<EditTextWithStringValueComponentView>(R.id.etCarNumber)
val Fragment.etCardAge: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.etCardAge)
val Fragment.etVIN: EditTextWithStringValueComponentView get() = requireView().requireViewById<EditTextWithStringValueComponentView>(R.id.etVIN)
val Fragment.linearLayout: View get() = requireView().requireViewById<View>(R.id.linearLayout)
val Fragment.spCarAge: Spinner get() = requireView().requireViewById<Spinner>(R.id.spCarAge)
val Fragment.spCarType: Spinner get() = requireView().requireViewById<Spinner>(R.id.spCarType)
val Fragment.sv: View get() = requireView().requireViewById<View>(R.id.sv)
val Fragment.swOldMan: CompoundButton get() = requireView().requireViewById<CompoundButton>(R.id.swOldMan)
val Fragment.swTaxi: CompoundButton get() = requireView().requireViewById<CompoundButton>(R.id.swTaxi)
val Fragment.tvOldMan: TextView get() = requireView().requireViewById<TextView>(R.id.tvOldMan)
val Fragment.tvTaxi: TextView get() = requireView().requireViewById<TextView>(R.id.tvTaxi)
