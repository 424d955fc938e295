// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout fragment_cash_limit: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_cash_limit

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import dynamic.components.elements.money.MoneyComponentViewImpl
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.ui.SettingLimitView
import ua.renlalix.ap24.R

val Fragment.bAction: View get() = requireView().requireViewById<View>(R.id.bAction)
val Fragment.moneyView: MoneyComponentViewImpl get() = requireView().requireViewById<MoneyComponentViewImpl>(R.id.moneyView)
val Fragment.settingLimitView: SettingLimitView get() = requireView().requireViewById<SettingLimitView>(R.id.settingLimitView)
val Fragment.tvErrorCashLimit: TextView get() = requireView().requireViewById<TextView>(R.id.tvErrorCashLimit)
val Fragment.tvErrorMaxLimit: TextView get() = requireView().requireViewById<TextView>(R.id.tvErrorMaxLimit)
