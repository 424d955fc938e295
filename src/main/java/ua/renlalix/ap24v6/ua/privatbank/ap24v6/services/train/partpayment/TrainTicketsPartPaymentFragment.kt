/*
 * Shows the part-payment terms for a one-way train ticket booking and starts the payment. The view
 * model is built from the booking passed in the fragment arguments. Two view model streams drive
 * the screen: partPaymentData fills the amount fields and the pay button label, and openForecast
 * passes the booking and the chosen card to the host MainView. The pay button reports whether the
 * card picker holds a valid card, and the toolbar adds a back icon and an info menu.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.partpayment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import kotlinx.android.synthetic.main.train_tickets_part_payment_fragment.*
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.partpayment.TrainTicketsPartPaymentViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services.ServiceInfoDialog
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.toolbar.ToolbarConfigImpl

class TrainTicketsPartPaymentFragment :
        BaseFragment<TrainTicketsPartPaymentViewModel>() {

    override val viewModelClass = TrainTicketsPartPaymentViewModel::class.java

    /**
     * The arguments must hold a TrainTicketsBookingOneWayBean under "booking_oneway"; a missing or
     * differently typed value makes the cast throw.
     */
    override val initViewModel = {
        TrainTicketsPartPaymentViewModel(arguments?.getSerializable("booking_oneway") as TrainTicketsBookingOneWayBean)
    }

    override val layoutId = R.layout.train_tickets_part_payment_fragment

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.partPaymentData) { bean ->
            tvTotalAmt.text = bean.totalAmt
            tvCount.text = bean.count.toString()
            tvMonthComission.text = bean.monthComission
            tvMonthPayment.text = bean.monthPayment
            tvPayment.text = bean.amt
            // The label joins the buy text and the monthly payment with a space, so a monthPayment
            // of "120" gives the buy text followed by " 120".
            bPay.stateValue =
                    "${getString(R.string.train_ticket_payment_buy)} ${bean.monthPayment}"
        }
        observe(viewModel.openForecast) { bean ->
            mainView.openForecast(bean, cardFrom.selectedCard!!)
        }
    }

    // The parent fragment acts as host if it implements MainView, otherwise the context must
    private val mainView: MainView by lazy {
        val parent = parentFragment
        val hostContext = context
        // The parent fragment is checked first, so it wins when both implement MainView; the
        // result is cached after first use.
        when {
            parent is MainView -> parent
            hostContext is MainView -> hostContext
            else -> throw IllegalStateException("you must implement interface ${MainView::class.java.name}")
        }
    }

    override fun getToolbarConfig(): ToolbarConfig2 {
        return ToolbarConfigImpl()
                .setTitleRes(R.string.train_ticket_part_payment_title)
                .setIconRes(R.drawable.ic_back_black)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The && short-circuits, so the null check runs only after validate() passes.
        bPay.setOnClickListener { viewModel.makePartPayment(cardFrom.validate() && cardFrom.selectedCard != null) }
        initToolbarMenu()
    }

    private fun initToolbarMenu() {
        val context = context ?: return
        val toolbarConfig = toolbarHost as? ToolbarConfigImpl
        // Clears any existing menu before adding this one.
        toolbarConfig?.removeMenu()
        toolbarConfig?.addMenu(context, R.menu.train_tickets_part_payment, Toolbar.OnMenuItemClickListener { item: MenuItem ->
            val infoDialog: DialogFragment =
                    ServiceInfoDialog.newInstance(
                            getString(R.string.train_ticket_part_payment_title),
                            getString(R.string.train_ticket_part_payment_dialog))
            fragmentManager?.let { infoDialog.show(it, null) }
            // Every item in this menu opens the same dialog, and returning true marks the click as
            // handled.
            true
        })
    }

    companion object
}
