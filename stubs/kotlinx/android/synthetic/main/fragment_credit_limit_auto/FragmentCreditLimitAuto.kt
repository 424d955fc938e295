// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout fragment_credit_limit_auto: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_credit_limit_auto

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.CreditLimitDocumentView
import ua.renlalix.ap24.R

val Fragment.acBrands: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.acBrands)
val Fragment.acModels: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.acModels)
val Fragment.acYear: AutoCompleteComponentViewImpl get() = requireView().requireViewById<AutoCompleteComponentViewImpl>(R.id.acYear)
val Fragment.bNext: ButtonComponentViewImpl get() = requireView().requireViewById<ButtonComponentViewImpl>(R.id.bNext)
val Fragment.documentViewAuto: CreditLimitDocumentView get() = requireView().requireViewById<CreditLimitDocumentView>(R.id.documentViewAuto)
val Fragment.sv: NestedScrollView get() = requireView().requireViewById<NestedScrollView>(R.id.sv)
val Fragment.etNumber: EditTextWithStringValueComponentView get() = requireView().requireViewById<EditTextWithStringValueComponentView>(R.id.etNumber)
val Fragment.etPassportNumber: EditTextWithStringValueComponentView get() = requireView().requireViewById<EditTextWithStringValueComponentView>(R.id.etPassportNumber)
val Fragment.etPassportSerial: EditTextWithStringValueComponentView get() = requireView().requireViewById<EditTextWithStringValueComponentView>(R.id.etPassportSerial)
val Fragment.etVin: EditTextWithStringValueComponentView get() = requireView().requireViewById<EditTextWithStringValueComponentView>(R.id.etVin)
