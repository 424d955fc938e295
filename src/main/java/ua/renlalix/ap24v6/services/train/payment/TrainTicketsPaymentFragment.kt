/*
 * Payment screen for a booked train trip: it shows the orders, a guarantee checkbox with a
 * clickable link, an e-mail field and a card picker, and it forwards user actions to
 * TrainTicketsPaymentViewModel. newInstance snapshots the client's cards into the arguments,
 * lazyData reads them back, and the view model is built from that payment data. The view model
 * drives the rest through LiveData, with each stream handled by a PaymentUiAction tagged with its
 * own number. The e-mail is saved to the view model on every pause, and paying is wired up only
 * when the payment has at least one card.
 */
package ua.renlalix.ap24v6.services.train.payment

import ua.renlalix.ap24v6.services.train.passenger.TrainPaymentData
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.core.navigation.Navigation
import androidx.core.os.bundleOf
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.utils.CardUtils
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes

import dynamic.components.elements.edittext.EditTextComponentViewState

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsPaymentFragmentBinding
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.toolbar.CommonToolbarCoordinator
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

import unnamed.FragmentViewBindingDelegate

class TrainTicketsPaymentFragment :
    TrainTicketBaseFragment<TrainTicketsPaymentViewModel>(),
    BackPressInterceptor {

    @LayoutRes
    override val resId: Int = R.layout.train_tickets_payment_fragment
    val binding by FragmentViewBindingDelegate(this, TrainTicketsPaymentFragmentBinding::class.java)
    /** The payment the screen was opened with, as "input_data". */
    val lazyData: Lazy<PassengerPaymentArgs> = lazy { InputModelResolver(this, 5).invoke() as PassengerPaymentArgs }

    override val viewModelClass: Class<TrainTicketsPaymentViewModel> =
        TrainTicketsPaymentViewModel::class.java

    /**
     * Reading lazyData here resolves the arguments, so the fragment must carry the bundle that
     * newInstance sets before the view model is first created.
     */
    override val initViewModel: () -> TrainTicketsPaymentViewModel = {
        TrainTicketsPaymentViewModel(lazyData.value.passengerData)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.returnData, PaymentUiAction(this, 3))
        observe(viewModel.startTimerData, PaymentUiAction(this, 5))
        observe(viewModel.timerData, PaymentUiAction(this, 6))
        observe(viewModel.finishTimerTask, PaymentUiAction(this, 7))
        observe(viewModel.orderData, PaymentUiAction(this, 8))
        observe(viewModel.openForecast, PaymentUiAction(this, 9))
        observe(viewModel.guarrantyData, PaymentUiAction(this, 10))
        observe(viewModel.totalAmtData, PaymentUiAction(this, 11))
        observe(viewModel.emailData, PaymentUiAction(this, 0))
        observe(viewModel.openArchiveData, PaymentUiAction(this, 1))
        observe(viewModel.screenStateData, PaymentUiAction(this, 4))
    }

    /**
     * Does nothing unless the toolbar coordinator is a StandardToolbarCoordinator; without a
     * context, the subtitle color passed is null.
     */
    fun setToolbarSubtitle(colorAttr: Int, subtitle: String?) {
        (toolbarCoordinator as? StandardToolbarCoordinator)?.run {
            subtitle(subtitle)
            subtitleTextColor(
                this@TrainTicketsPaymentFragment.context?.let { ThemeUtilsPb.getColorByAttr(it, colorAttr) }
            )
        }
    }

    /**
     * The view model receives the back press, and false is returned in every case.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return false
    }

    override fun onPause() {
        super.onPause()
        // A missing binding or field stores an empty e-mail rather than skipping the call.
        viewModel.setUserEmail(binding?.etEmail?.value ?: "")
    }

    /** Closes the full card list that the card picker opened, back to this screen. */
    val cardsBackCommand: () -> Unit = { activity?.supportFragmentManager?.popBackStack() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (toolbarCoordinator as? CommonToolbarCoordinator)?.adaptForBigFont()
        viewModel.initUI()
        val guaranty = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openGuaranty()
            }
        }
        val guarantyView = binding?.tvGuaranty!!
        val links = arrayOf(getString(R.string.train_ticket_payment_guaranty_text_link))
        val spans = arrayOf<ClickableSpan>(guaranty)
        val spannable = SpannableString(guarantyView.text)
        try {
            val span = spans[0]
            val link = links[0]
            // Falls back to the start of the text when the link text is not found
            var start = guarantyView.text.toString().indexOf(link)
            if (start < 0) {
                start = 0
            }
            // The span covers the link text: a link of 8 characters found at index 12 covers 12 to
            // 20. When the link is missing, the first 8 characters are used instead. A link longer
            // than the text throws, which is logged and leaves the text without a link.
            spannable.setSpan(span, start, link.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            LoggerFactory.getInstance().e(e)
        }
        // Without this movement method, the ClickableSpan would not react to taps.
        guarantyView.movementMethod = LinkMovementMethod.getInstance()
        guarantyView.setText(spannable, TextView.BufferType.SPANNABLE)
        // Sends the checkbox's current state before the listener is attached, so the view model
        // matches the screen from the start.
        viewModel.isGuarrantyChecked(binding?.cbGuarantyBack?.isChecked == true)
        binding?.cbGuarantyBack?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isGuarrantyChecked(isChecked)
        }
        (binding?.etEmail?.viewState as EditTextComponentViewState<*>?)?.regEx =
            "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}\$"
        // With no cards, the pay button stays disabled and gets no click handler, so no payment
        // can start from this screen.
        if (viewModel.data.cards.isEmpty()) {
            binding?.run {
                vEmptyCard.root.show()
                cardFrom.gone()
                bPay.isEnabled = false
            }
        } else {
            binding?.run {
                vEmptyCard.root.gone()
                // The card list keeps to the payment's cards (PaymentUiAction kind 2 sets it up).
                cardFrom.setup { PaymentUiAction(this@TrainTicketsPaymentFragment, 2).invoke(this) }
                cardFrom.btAllCards.show(true)
                // The payment reads the e-mail field and the chosen card at the moment of the tap.
                bPay.onClickSingle {
                    viewModel.makePayment(etEmail, cardFrom, cardFrom.data, false)
                }
            }
        }
    }

    /**
     * The toolbar title is fixed here; setToolbarSubtitle changes only the subtitle.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider =
        DefaultToolbarProvider(false).title(R.string.train_ticket_payment_title)

    companion object {
        /** The payment of the booked [bookingOneWay] from one of the client's cards, the receipt going to the client's e-mail. */
        @JvmStatic
        fun newInstance(
            bookingOneWay: TrainTicketsBookingOneWayBean,
            carInfo: TrainPlaceDataBean,
            userInfo: TrainTicketsPassengerUserInfoBean,
        ) = TrainTicketsPaymentFragment().apply {
            // The card list is taken once, when the fragment is built, and travels inside the
            // arguments, so cards added later do not appear.
            val cards = CardsServiceHolder.getCardsService().getCards2().map(CardUtils::convert)
            arguments = bundleOf(Navigation.DATA_KEY to PassengerPaymentArgs(TrainPaymentData(bookingOneWay, userInfo.email, cards)))
        }
    }
}
