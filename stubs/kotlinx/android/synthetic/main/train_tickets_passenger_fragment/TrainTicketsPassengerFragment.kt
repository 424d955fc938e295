// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout train_tickets_passenger_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.train_tickets_passenger_fragment

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.date.DateComponentViewImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.ap24.R

val Fragment.chipGroupTicketType: ChipGroup get() = requireView().requireViewById<ChipGroup>(R.id.chipGroupTicketType)
val Fragment.clChildTip: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.clChildTip)
val Fragment.clDrinks: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.clDrinks)
val Fragment.clPreferentialTip: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.clPreferentialTip)
val Fragment.dcBirthday: DateComponentViewImpl get() = requireView().requireViewById<DateComponentViewImpl>(R.id.dcBirthday)
val Fragment.etDocumentNumber: EditTextWithStringValueComponentView get() = requireView().requireViewById<EditTextWithStringValueComponentView>(R.id.etDocumentNumber)
val Fragment.etName: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.etName)
val Fragment.etSurname: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.etSurname)
val Fragment.ivDrink: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivDrink)
val Fragment.lNext: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.lNext)
val Fragment.llSpecialServices: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llSpecialServices)
val Fragment.llTransport: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llTransport)
val Fragment.nsv: NestedScrollView get() = requireView().requireViewById<NestedScrollView>(R.id.nsv)
val Fragment.nsv2: NestedScrollView get() = requireView().requireViewById<NestedScrollView>(R.id.nsv2)
val Fragment.rvSpecialServices: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rvSpecialServices)
val Fragment.rvTransport: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rvTransport)
val Fragment.sbDrinks: SeekBar get() = requireView().requireViewById<SeekBar>(R.id.sbDrinks)
val Fragment.tvBottomHint: TextView get() = requireView().requireViewById<TextView>(R.id.tvBottomHint)
val Fragment.tvDrinks: TextView get() = requireView().requireViewById<TextView>(R.id.tvDrinks)
val Fragment.tvPlace: TextView get() = requireView().requireViewById<TextView>(R.id.tvPlace)
val Fragment.tvSpecialServicesHint: TextView get() = requireView().requireViewById<TextView>(R.id.tvSpecialServicesHint)
val Fragment.tvSpecialTransportHint: TextView get() = requireView().requireViewById<TextView>(R.id.tvSpecialTransportHint)
val Fragment.vTrainStations: TrainStationsView get() = requireView().requireViewById<TrainStationsView>(R.id.vTrainStations)
