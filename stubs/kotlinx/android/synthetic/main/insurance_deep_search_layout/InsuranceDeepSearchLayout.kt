// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout insurance_deep_search_layout: each finds its view by id.
package kotlinx.android.synthetic.main.insurance_deep_search_layout

import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import ua.renlalix.ap24.R

val Fragment.acCity: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.acCity)
val Fragment.bNext: View get() = requireView().requireViewById<View>(R.id.bNext)
val Fragment.linearLayout: View get() = requireView().requireViewById<View>(R.id.linearLayout)
val Fragment.spCarType: Spinner get() = requireView().requireViewById<Spinner>(R.id.spCarType)
val Fragment.swOldMan: CompoundButton get() = requireView().requireViewById<CompoundButton>(R.id.swOldMan)
val Fragment.swTaxi: CompoundButton get() = requireView().requireViewById<CompoundButton>(R.id.swTaxi)
val Fragment.tvOldMan: TextView get() = requireView().requireViewById<TextView>(R.id.tvOldMan)
val Fragment.tvTaxi: TextView get() = requireView().requireViewById<TextView>(R.id.tvTaxi)
