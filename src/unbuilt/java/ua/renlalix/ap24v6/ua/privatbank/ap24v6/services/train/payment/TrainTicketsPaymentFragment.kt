/*
 * Shows the payment step for a booked one-way train trip and binds it to
 * TrainTicketsPaymentViewModel. The view model is built from three serializable arguments that
 * newInstance stores under the keys the provider reads back. subscribeToViewModel connects the
 * view model's streams to the views: a countdown whose ticks and finish go back to the view model
 * and return as toolbar subtitle updates, plus the order list, guarantee card, total, email and
 * card picker. User input flows the other way through the guarantee checkbox, the email saved on
 * pause and the pay button. When the session state is not FULL, a DialogPresenter is resolved from
 * ServiceRegistry to start registration.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.style.ClickableSpan
import android.view.View

import dynamic.components.elements.edittext.EditTextComponentViewState

import kotlinx.android.synthetic.main.train_tickets_payment_fragment.*

import lib.base.inject.DefinitionErrors
import lib.base.inject.DefinitionKey
import lib.base.inject.ServiceRegistry
import lib.base.ui.ThemeColors

import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.utils.SpanUtils
import ua.renlalix.ap24.beta.views.setVisible
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.BaseTrainFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.ProgressParams
import ua.renlalix.core.utils.click
import ua.renlalix.p24core.sessiondata.SessionDataHolder
import ua.renlalix.p24core.sessiondata.SessionState
import ua.renlalix.p24core.utils.DialogPresenter

class TrainTicketsPaymentFragment : BaseTrainFragment<TrainTicketsPaymentViewModel>() {
    override val layoutId: Int = R.layout.train_tickets_payment_fragment
    override val viewModelClass: Class<TrainTicketsPaymentViewModel> = TrainTicketsPaymentViewModel::class.java
    private var countDownTimer: CountDownTimer? = null
    /**
     * The argument keys must match those written in newInstance. The casts are to non-null types,
     * so a fragment created without these arguments throws when the view model is built.
     */
    override val viewModelProvider: () -> TrainTicketsPaymentViewModel = {
        val bookingOneWay = arguments?.getSerializable("booking_oneway") as TrainTicketsBookingOneWayBean
        val carInfo = arguments?.getSerializable("car_info") as TrainPlaceDataBean
        val userInfo = arguments?.getSerializable("user_info") as TrainTicketsPassengerUserInfoBean
        TrainTicketsPaymentViewModel(bookingOneWay, carInfo, userInfo)
    }

    override fun createToolbarConfig(): ToolbarConfig2 {
        return ToolbarConfig()
            .setTitle(R.string.train_ticket_payment_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // startTimerData is sent once per view model, so a rotation keeps the running countdown.
        if (activity?.isChangingConfigurations != true) countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Each pause copies the typed email into the view model, and emailData can later write it
        // back into etEmail.
        with(viewModel) {
            setUserEmail(etEmail.value)
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewModel.apply {

            // first is the total countdown in milliseconds and second is the tick interval. Each
            // emission replaces the running timer.
            launchOnLifecycleWithOwner(startTimerData) {
                countDownTimer?.cancel()
                // CountDownTimer calls onTick once per interval and onFinish once at the end. Both
                // only forward to the view model, which decides what to show.
                countDownTimer = (object : CountDownTimer(it.first, it.second) {
                    override fun onFinish() {
                        viewModel.onFinish()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        viewModel.onTick(millisUntilFinished)
                    }
                }).start()
            }

            // first is the remaining-time text placed after the prefix, and second switches the
            // colour to the error attribute when true. For example, ("09:59", false) shows the
            // prefix, a space and 09:59 in the secondary text colour.
            launchOnLifecycleWithOwner(timerData) {
                showTimerMessage(
                    getString(R.string.train_ticket_payment_timer_prefix) + " " + it.first,
                    if (!it.second) R.attr.pb_secondaryTextColor_attr else R.attr.pb_errorColor_attr
                )
            }

            launchOnLifecycleWithOwner(finishTimerTask) {
                // The end message is shown first, then the view model runs the same path it uses
                // when the session expires.
                showTimerMessage(getString(R.string.train_ticket_payment_timer_end), R.attr.pb_errorColor_attr)
                viewModel.onTryAgainWhenSessionExpired()
            }

            launchOnLifecycleWithOwner(orderData) {
                // The list emitted by orderData is cast to ArrayList because the adapter is
                // constructed with that type.
                rvOrders.adapter = TrainTicketsOrdersAdapter(it as ArrayList<TrainTicketsBookingOneWayBean.OrdersDetail>)
            }

            launchOnLifecycleWithOwner(openForecast) { forecast ->
                getPresenter().openForecast(forecast.first, forecast.second)
            }

            launchOnLifecycleWithOwner(guarrantyData) { guaranty ->
                cvGuaranty.setVisible(true)
                // The card becomes visible on every emission. The divider is shown only when the
                // guarantee is not enabled, and the price is followed by the localized hryvnia
                // label.
                vGuarantyDivider.setVisible(!guaranty.enabled)
                cbGuarantyBack.isChecked = guaranty.state
                tvAvailableFromValue.text = guaranty.startDate
                tvAvailableToValue.text = guaranty.endDate
                tvGuarantyAmt.text = "${guaranty.price} " + getString(R.string.currency_uah)
            }

            launchOnLifecycleWithOwner(totalAmtData) { amt ->
                tvAmt.text = amt
            }

            launchOnLifecycleWithOwner(emailData) { email ->
                etEmail.setValue(email)
            }

            // The emitted value is ignored, so each emission reconfigures the card picker with the
            // main frame as its host and the fixed currency filter.
            launchOnLifecycleWithOwner(minCardAmountData) { _ ->
                cardFrom.setup {
                    onFragmentManager(this@TrainTicketsPaymentFragment, R.id.mainFrame)
                    withFilter {
                        setEnabledCurrencies("UAH", "")
                        keepSignOf(listOf("KUN", "INET", "KDV"))
                    }
                }
            }

            launchOnLifecycleWithOwner(openArchiveData) {
                getPresenter().openArchiveOrder(it.first, it.second)
            }

            launchOnLifecycleWithOwner(openPartPayment) { }

            launchOnLifecycleWithOwner(screenStateData) { screenState ->
                view?.let { rootView ->
                    showSnackbar(rootView, screenState.message, android.R.string.ok) {
                        // The OK action chooses its follow-up by error reason: maintenance leads
                        // to the services screen, an expired session retries, and any other reason
                        // just dismisses.
                        when (screenState.reason) {
                            TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> viewModel.onGoToServicesClick()
                            TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> viewModel.onTryAgainWhenSessionExpired()
                            else -> { }
                        }
                    }
                }
            }

            launchOnLifecycleWithOwner(SessionDataHolder.instance.sessionStateData) { sessionState ->
                if (sessionState != SessionState.FULL) {
                    // Look up the registered definition eagerly, create the instance lazily
                    val key = DefinitionKey(DialogPresenter::class, null)
                    // firstOrNull takes the first registered definition that matches the
                    // DialogPresenter key. If none matches, a not-found error is thrown while the
                    // stream is being handled.
                    val definition = ServiceRegistry.definitions().firstOrNull { it.matches(key) }
                        ?: throw DefinitionErrors.notFound(DialogPresenter::class.java)
                    val registrationRepository by lazy { definition.create(key) as DialogPresenter }
                    // Because the presenter is lazy, create is called only when the fragment is
                    // attached to an activity. Registration shows progress through the view
                    // model's progressData and errorManager.
                    activity?.let { act ->
                        registrationRepository.startRegistration(
                            act,
                            ProgressParams(
                                progressData = progressData,
                                errorManager = viewModel.errorManager
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUI is called before the listeners below are set up, so the first view-model state is
        // requested as soon as the view exists.
        viewModel.initUI()

        setupGuarantyLink()
        setupGuarantyCheckbox()
        setupEmailValidation()

        bPay.click {
            // The email field and card component are passed as views, together with the card data
            // and selection, so the view model can read or validate them directly.
            viewModel.makePayment(etEmail, cardFrom, cardFrom.data, cardFrom.getSelectedCard())
        }

        bPartPayment.click { viewModel.openPartPayment() }
    }

    private fun setupGuarantyLink() {
        // Tapping the span opens the link string from resources with ACTION_VIEW, leaving it to
        // whatever app handles that URI.
        val guarantyLinkSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.train_ticket_payment_guaranty_link))
                    )
                )
            }
        }
        // Only the text given by the link resource inside tvGuaranty becomes clickable.
        SpanUtils.makeLinks(
            tvGuaranty,
            arrayOf(getString(R.string.train_ticket_payment_guaranty_text_link)),
            arrayOf(guarantyLinkSpan)
        )
    }

    private fun setupGuarantyCheckbox() {
        // The current checkbox state is reported before the listener is attached, so the view
        // model has a value even if the user never toggles the box.
        viewModel.isGuarrantyChecked(cbGuarantyBack.isChecked)

        cbGuarantyBack.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isGuarrantyChecked(isChecked)
        }
    }

    private fun setupEmailValidation() {
        etEmail.apply {
            (viewState as EditTextComponentViewState).setRegEx("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}\$")
        }
    }

    private fun showTimerMessage(text: String, attr: Int) {
        (getToolbarConfig() as? ToolbarConfig)?.apply {
            setSubtitle(text)
            setSubtitleColor(context?.let { ThemeColors.resolveColor(it, attr) })
        }
    }

    companion object {
        fun newInstance(
            bookingOneWay: TrainTicketsBookingOneWayBean,
            carInfo: TrainPlaceDataBean,
            userInfo: TrainTicketsPassengerUserInfoBean
        ): TrainTicketsPaymentFragment {
            // This is the only place that writes the three argument keys read by
            // viewModelProvider.
            return TrainTicketsPaymentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("booking_oneway", bookingOneWay)
                    putSerializable("car_info", carInfo)
                    putSerializable("user_info", userInfo)
                }
            }
        }
    }
}
