// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout statements_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.statements_fragment

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import ua.renlalix.p24core.cards.ui.LoadingButton
import ua.renlalix.ap24.R

val Fragment.appbar: AppBarLayout get() = requireView().requireViewById<AppBarLayout>(R.id.appbar)
val Fragment.cardNumberLoadingButton: LoadingButton get() = requireView().requireViewById<LoadingButton>(R.id.cardNumberLoadingButton)
val Fragment.coordinatorLayout: CoordinatorLayout get() = requireView().requireViewById<CoordinatorLayout>(R.id.coordinatorLayout)
val Fragment.fabScrollUp: View get() = requireView().requireViewById<View>(R.id.fabScrollUp)
val Fragment.flTopPin: View get() = requireView().requireViewById<View>(R.id.flTopPin)
val Fragment.ivChevronCreditLimit: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivChevronCreditLimit)
val Fragment.ivChevronDebt: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivChevronDebt)
val Fragment.ivGpay: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivGpay)
val Fragment.ivLogo: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivLogo)
val Fragment.ivMinPaymentInfo: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivMinPaymentInfo)
val Fragment.ivPayDebt: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivPayDebt)
val Fragment.layoutCardHasRestriction: View get() = requireView().requireViewById<View>(R.id.layoutCardHasRestriction)
val Fragment.llPayDebt: View get() = requireView().requireViewById<View>(R.id.llPayDebt)
val Fragment.pbHorizontal: ProgressBar get() = requireView().requireViewById<ProgressBar>(R.id.pbHorizontal)
val Fragment.rvStatements: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rvStatements)
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
val Fragment.toolbar: Toolbar get() = requireView().requireViewById<Toolbar>(R.id.toolbar)
val Fragment.tvCardName: TextView get() = requireView().requireViewById<TextView>(R.id.tvCardName)
val Fragment.tvCreditLimit: TextView get() = requireView().requireViewById<TextView>(R.id.tvCreditLimit)
val Fragment.tvCreditLimitValue: TextView get() = requireView().requireViewById<TextView>(R.id.tvCreditLimitValue)
val Fragment.tvDebt: TextView get() = requireView().requireViewById<TextView>(R.id.tvDebt)
val Fragment.tvDebtValue: TextView get() = requireView().requireViewById<TextView>(R.id.tvDebtValue)
val Fragment.tvExpireDate: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpireDate)
val Fragment.tvMoneyAvailability: TextView get() = requireView().requireViewById<TextView>(R.id.tvMoneyAvailability)
val Fragment.tvMoneyAvailabilityValue: TextView get() = requireView().requireViewById<TextView>(R.id.tvMoneyAvailabilityValue)
val Fragment.tvPayDebt: TextView get() = requireView().requireViewById<TextView>(R.id.tvPayDebt)
val Fragment.tvPersonalBalanceValue: TextView get() = requireView().requireViewById<TextView>(R.id.tvPersonalBalanceValue)
val Fragment.tvRequiredPayment: TextView get() = requireView().requireViewById<TextView>(R.id.tvRequiredPayment)
val Fragment.tvRequiredPaymentValue: TextView get() = requireView().requireViewById<TextView>(R.id.tvRequiredPaymentValue)
val Fragment.vHeader: ImageView get() = requireView().requireViewById<ImageView>(R.id.vHeader)
val Fragment.vHeaderScrimView: ImageView get() = requireView().requireViewById<ImageView>(R.id.vHeaderScrimView)
val Fragment.vgCardHeader: View get() = requireView().requireViewById<View>(R.id.vgCardHeader)
val Fragment.vgCreditLimit: View get() = requireView().requireViewById<View>(R.id.vgCreditLimit)
val Fragment.vgDebt: View get() = requireView().requireViewById<View>(R.id.vgDebt)
val Fragment.vgEmptyState: View get() = requireView().requireViewById<View>(R.id.vgEmptyState)
val Fragment.vgFabScrollUp: View get() = requireView().requireViewById<View>(R.id.vgFabScrollUp)
val Fragment.vgMoneyAvailability: View get() = requireView().requireViewById<View>(R.id.vgMoneyAvailability)
val Fragment.vgPersonalBalance: View get() = requireView().requireViewById<View>(R.id.vgPersonalBalance)
val Fragment.vgRequiredPayment: View get() = requireView().requireViewById<View>(R.id.vgRequiredPayment)
val Fragment.vgStatements: View get() = requireView().requireViewById<View>(R.id.vgStatements)
val Fragment.vgStatementsLoader: View get() = requireView().requireViewById<View>(R.id.vgStatementsLoader)
val Fragment.vtPersonalBalance: TextView get() = requireView().requireViewById<TextView>(R.id.vtPersonalBalance)
