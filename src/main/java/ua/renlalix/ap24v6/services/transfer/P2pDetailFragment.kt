/*
 * Shows the confirmation screen for a card, IBAN or phone transfer. The fragment reads a
 * P2pDetailTransport from its arguments and passes it to a P2pDetailViewModel built through a
 * saved-state factory. It then merges the view model's current TransferDetails with the transport
 * into a list of row models for a delegate-based RecyclerView. The action button's label and click
 * depend on the payment type, the envelope flags and any send-side alert, and the commission
 * switch reports the payer choice back to the view model. Each LiveData emission is handed to a
 * P2pDetailActionHandler, and requirePayment fills a PaymentBundleHolder for the processing screen
 * after success or failure.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.network.errors.Message
import ua.renlalix.ap24v6.services.mobipay.ErrorStatus
import ua.renlalix.ap24v6.services.mobipay.PaymentStatusNone
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.material.appbar.AppBarLayout
import java.util.Date
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.P2pDetailFragmentBinding
import ua.renlalix.ap24v6.detail.ItemSpacingDecoration
import ua.renlalix.ap24v6.detail.delegates.CommissionModel
import ua.renlalix.ap24v6.detail.delegates.CurrencyMessageModel
import ua.renlalix.ap24v6.detail.delegates.DetailDelegate
import ua.renlalix.ap24v6.detail.delegates.KeyValueModel
import ua.renlalix.ap24v6.detail.delegates.MediaModel
import ua.renlalix.ap24v6.detail.delegates.MultiScreenAdapterDelegate
import ua.renlalix.ap24v6.detail.delegates.SumModel
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.ap24v6.services.detail.model.DetailFromPhoneModel
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel
import ua.renlalix.ap24v6.services.paymentprediction.PaymentPredictionProvider
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.utils.CardmanStorage
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.CustomSavedStateFactory
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.pxToDp
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.statusBarHeight
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.cards.ui.PhoneNumberItem
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.p24core.fragment.BaseP24Fragment
import unnamed.FragmentViewBindingDelegate

class P2pDetailFragment : BaseP24Fragment<P2pDetailViewModel>() {

    override val resId = R.layout.p2p_detail_fragment
    override val viewModelClass = P2pDetailViewModel::class.java

    val transport by lazy {
        // Read once on first access from the arguments where the navigation puts its data; fails if
        // arguments are absent or hold another type.
        requireArguments().getSerializable(ua.renlalix.core.navigation.Navigation.DATA_KEY) as P2pDetailTransport
    }

    val binding by FragmentViewBindingDelegate(this, P2pDetailFragmentBinding::class.java)

    /**
     * Main-thread handler whose pending callbacks and messages are all removed in onDestroyView,
     * since a null token matches every one of them.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set once onViewCreated has an activity; its items are the list built by buildDetailList from
     * viewModel.currentInfo.
     */
    var adapterManager: ListDelegationAdapter<List<Any>>? = null

    /**
     * Holds the snackbar shown when a payment is cancelled, so onDestroyView can dismiss it
     * together with the view.
     */
    var snackbarHelper: SnackbarHelper? = null

    /**
     * Builds the rows top to bottom: sender card, receiver, optional bank, OKPO, destination or
     * media, the commission block, then at most one message row. A null details object gives an
     * empty list.
     */
    fun buildDetailList(transactionDetails: TransferDetails?): List<Any> {

        transactionDetails ?: return emptyList()

        // A non-null alert puts the sum row into error mode and takes the place of the info
        // message as the last row.
        val errorMessage = transactionDetails.alert

        val cardFromModel = DetailFromCardModel(
            account = transport.cardFrom.number,
            description = R.string.sender,
            name = transport.getSenderTitle(),
            cardDescriptionString = transport.cardFrom.label,
        )

        // A number that already contains "*" counts as masked, so it is neither masked again nor
        // formatted by the card model.
        val isCardToMasked = transport.cardTo?.number.orEmpty().contains("*")

        val toCardNumber = if (isCardToMasked) {
            transport.cardTo?.number
        } else {
            val number = transport.cardTo?.number
            // Only 16-character numbers are masked here; other lengths, such as a 19-digit card,
            // pass through unchanged.
            if (number?.length == 16)
                CardFormatUtils.maskCardNumber(number)
            else
                number
        }

        // The receiver row prefers IBAN, then a card number, then the phone number. A transport
        // that holds both an IBAN and a card therefore shows only the IBAN.
        val cardToModel = if (transport.iban.isNullOrEmpty().not()) {
            DetailFromCardModel(
                account = transport.getMaskedIban(),
                description = R.string.receiver,
                name = transport.getPrognosisMessage(),
                isNeedToFormatCardNumber = true,
            )
        } else if (transport.cardTo?.number != null) {
            DetailFromCardModel(
                account = toCardNumber,
                description = R.string.receiver,
                name = transport.getPrognosisMessage(),
                isNeedToFormatCardNumber = !isCardToMasked,
                cardDescriptionString = transport.cardTo?.label
            )
        } else {
            // The phone receiver is formatted through PhoneNumberItem from phoneInfo's value, or
            // from an empty string when that value is null.
            val message = PhoneNumberItem(
                transport.phoneInfo?.value.orEmpty(),
                null
            ).formatNumber()
            DetailFromPhoneModel(
                name = transport.getPrognosisMessage(),
                number = message,
                description = R.string.receiver
            )
        }

        //  Commission model

        val sendCommission = transactionDetails.totalSendComm.toDoubleOrZero()
        val sendCurrency = transactionDetails.sendCurrencyName
        // Each side's commission is formatted in that side's own currency, so sender and receiver
        // fees may be shown in different currencies.
        val sendCommissionString = CardFormatUtils.formatCurrency(sendCommission, sendCurrency)

        val recvCommission = transactionDetails.totalRecvComm.toDoubleOrZero()
        val recvCurrency = transactionDetails.recvCurrencyName
        val recvCommissionString = CardFormatUtils.formatCurrency(recvCommission, recvCurrency)

        // Amount to be credited, for example amountToCredit 100.00 with recvCurrencyName UAH gives
        // "100.00 UAH".
        val onBiting = "${transactionDetails.amountToCredit} ${transactionDetails.recvCurrencyName}"

        val keyValueModels = arrayOf(
            KeyValueModel(R.string.commistion_for_sender, sendCommissionString),
            KeyValueModel(R.string.commistion_for_receiver, recvCommissionString),
            KeyValueModel(R.string.to_biting, onBiting)
        )

        val prediction = PaymentPredictionProvider.getPredictionText(context ?: W3.a())
        val calculateString = getFormattedTotalSum()

        val sumModel = SumModel(
            R.string.payment_sum,
            value = calculateString,
            errorMode = errorMessage != null,
        )

        val commissionModel = CommissionModel(
            prediction, keyValueModels, sumModel
        )

        val result = mutableListOf<Any>(
            cardFromModel,
            cardToModel
        ).apply {
            // The bank name comes from the transfer details and falls back to the transport's
            // bankB. It is shown uppercased and is skipped when empty.
            var bankName = transactionDetails.bankName
            if (bankName == null) {
                bankName = transport.bankB
            }
            if (!bankName.isNullOrEmpty()) {
                add(DetailUsualModel(R.string.receiver_bank, bankName.uppercase()))
            }
            transport.okpo?.let {
                if (it.isNotEmpty()) {
                    add(DetailUsualModel(R.string.receiver_okpo, it))
                }
            }
            val destination = transport.destination
            // A media item replaces the plain destination row, because MediaModel carries the
            // destination itself.
            if (!destination.isNullOrEmpty() && transport.mediaItem == null) {
                add(DetailUsualModel(R.string.destination, destination))
            }
            transport.mediaItem?.let {
                add(MediaModel(it, transport.destination))
            }
            add(commissionModel)
            // The details' own message falls back to the prognosis message. It is shown only when
            // there is no alert, so at most one message row is added.
            var message = transactionDetails.message
            if (message == null) {
                message = transport.infoResult.message
            }
            if (message != null && errorMessage == null) {
                add(CurrencyMessageModel(message))
            }
            errorMessage?.let {
                add(CurrencyMessageModel(it))
            }
        }

        return result
    }

    /**
     * Formats viewModel.totalSum in the prognosis send currency. The pay button label uses it too,
     * so the label only reflects a payer change after updateActionButton runs again.
     */
    private fun getFormattedTotalSum(): String {
        val sumWithCommission = viewModel.totalSum.toDoubleOrZero()
        val sumWithCommissionString = CardFormatUtils.formatCurrency(sumWithCommission, getPrognosisAmount())
        return sumWithCommissionString
    }

    /**
     * Returns the send-currency name of the prognosis, or an empty string when there is no
     * prognosis.
     */
    private fun getPrognosisAmount(): String =
        transport.infoResult.prognosis?.sendCurrencyName.orEmpty()

    fun updateActionButton() {
        binding?.apply {
            // Branches are tested in order, so a CARD_REPL or IBAN payment type wins over the
            // envelope flags and the card-to id. Only the IBAN and else branches put the total in
            // the label.
            val actionName = when {
                transport.paymentType == TemplateType.CARD_REPL -> getString(R.string.fill_up_card)
                transport.paymentType == TemplateType.IBAN -> getString(R.string.pay, getFormattedTotalSum())
                transport.cardFrom.isEnvelope -> getString(R.string.envelope_send)
                transport.cardTo?.isEnvelope == true -> getString(R.string.envelope_replenish)
                transport.cardTo?.cardId.orEmpty().isNotEmpty() -> getString(R.string.fill_up_card)
                else -> getString(R.string.pay, getFormattedTotalSum())
            }

            bNext.setStateValue(actionName)
        }

        // A send-side prognosis alert overrides the label chosen above and makes the button go
        // back, so the previous screen can change the amount.
        transport.infoResult.pmPrognosisSend?.alert?.let {
            binding?.bNext?.setStateValue(getString(R.string.change_amount))
            binding?.bNext?.onClickSingle {
                dispatchBackKey()
            }
        }
    }

    /** The processing screen's data once the transfer was accepted. */
    fun requirePayment(holder: PaymentBundleHolder, res: TransferMessage) {
        // Success status: the holder gets an empty status, the processing title, the response's
        // description, bName and ref, and the total in the send currency.
        holder.status = PaymentStatusNone.EMPTY
        holder.title(R.string.payment_processing)
        holder.description(res.description)
        holder.price(viewModel.totalSum, getPrognosisAmount())
        holder.paymentType = transport.paymentType
        holder.bName = res.bName
        holder.ref = res.ref
    }

    /** The processing screen's data after a failed transfer; its retry returns to [retryScreen]. */
    fun requirePayment(holder: PaymentBundleHolder, failure: Pair<*, *>, retryScreen: Class<*>) {
        // Only the pair's first element is read, and it must be a Message or null. A null message
        // gives an empty error text in the ErrorStatus.
        val message = failure.first as Message?
        holder.status = ErrorStatus(message?.let { getMessageString(it) }.orEmpty(), retryScreen)
        holder.title(R.string.payment_failed)
        holder.price(viewModel.totalSum, getPrognosisAmount())
        holder.paymentType = transport.paymentType
    }

    companion object {
        const val CHANGE_SUM_TAG = "change sum"
    }


    /**
     * The factory ignores the key and passes the transport read from arguments plus the
     * saved-state handle. The arguments must therefore be present before the view model is first
     * requested.
     */
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(
            this,
            CustomSavedStateFactory(this) { key, handle ->
                P2pDetailViewModel(transport, handle)
            },
        )[viewModelClass]


    /**
     * The basket is deleted and the activity result set to cancelled before handing over to the
     * base navigation.
     */
    override fun navigateBack() {
        viewModel.basketDelete()
        requireActivity().setResult(Activity.RESULT_CANCELED)
        super.navigateBack()
    }

    override fun observeLiveData() {
        viewModel.apply {
            // Each emission creates a fresh P2pDetailActionHandler, tagged with the number fixed
            // for that stream.
            with(checkResult) { observe(this) { P2pDetailActionHandler(this@P2pDetailFragment, 1).invoke(it) } }
            with(toolbarProgressData) { observe(this) { P2pDetailActionHandler(this@P2pDetailFragment, 2).invoke(it) } }
            with(paymentSuccessData) { observe(this) { P2pDetailActionHandler(this@P2pDetailFragment, 3).invoke(it) } }
            with(paymentFailData) { observe(this) { P2pDetailActionHandler(this@P2pDetailFragment, 4).invoke(it) } }
            with(paymentCancelData) {
                observe(this) {
                    // The cancel snackbar is kept in snackbarHelper so it can be dismissed when
                    // the view is destroyed.
                    snackbarHelper = showSnackBar(requireView(), SnackbarMessage(getString(R.string.use_deep_link_on_error)))
                }
            }
            with(paymentRedirectData) { observe(this) { P2pDetailActionHandler(this@P2pDetailFragment, 5).invoke(it) } }
        }
    }

    override fun setUpSystemBars() {
        setStatusBarBehaviour({ P2pDetailAction(this, 2).invoke() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbarHelper?.dismiss()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerFactory.getInstance().d("Model 3 ${V.a(transport)}")

        // The app bar starts collapsed, and the behavior set below stops it from being dragged
        // open through the drag callback.
        binding?.appBar?.setExpanded(false)

        binding?.toolbar?.setNavigationOnClickListener {
            dispatchBackKey()
        }

        (binding?.appBar?.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            behavior = AppBarLayout.Behavior().apply { setDragCallback(NonDraggableAppBarBehavior()) }
        }

        CardmanStorage().updateCardmanImage(Date())

        binding?.apply {
            val firstState = "next"
            // Initial label and click; updateActionButton below may replace the label, and on a
            // send-side alert the click as well.
            val btnText = getString(R.string.pay, getFormattedTotalSum())
            bNext.setStateValue(btnText)
            bNext.onClickSingle(firstState) {
                viewModel.onNextButtonClick()
            }

            updateActionButton()

            // The payer switch appears only when the view model enables commission choice.
            if (viewModel.isCommissionEnabled) {
                switchPayComistion.show()

                val alert = transport.infoResult.pmPrognosisRecv?.alert
                // A receive-side alert leaves the switch unchecked, and any toggle then navigates
                // back instead of changing who pays.
                switchPayComistion.isChecked = alert == null
                switchPayComistion.setOnCheckedChangeListener { _, isChecked ->
                    if (alert != null) {
                        dispatchBackKey()
                    } else {
                        // Changing the payer can change totalSum, so the button label is
                        // recomputed right after.
                        viewModel.payForReceiver(isChecked)
                        updateActionButton()
                    }
                }
            }

            // Without an activity the rest of the setup is skipped
            val fragmentActivity = activity ?: return
            // The spacing decoration uses the activity's normal margin and a group delta of zero.
            adapterManager = addAdapters(
                buildDetailList(viewModel.currentInfo),
                fragmentActivity.resources.getDimensionPixelSize(dynamic.components.R.dimen.p24_margin_normal),
                0,
                fragmentActivity
            )

        }

        // On status bars taller than 40 dp the app bar gets new 160 dp params. The old behavior is
        // copied over because fresh LayoutParams have none, and dropping it would lose the drag
        // blocking.
        if (requireContext().statusBarHeight.pxToDp > 40) {
            val params = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                160.dpToPx
            )
            params.behavior = (binding?.appBar?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            binding?.appBar?.layoutParams = params
        }

    }

    /**
     * Returns no toolbar coordinator; this screen wires its own toolbar navigation in
     * onViewCreated.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    /**
     * Функция добавления адаптеров к нашему списку
     */

    private fun addAdapters(
        model: List<Any>,
        commonMargin: Int,
        groupMarginDelta: Int,
        context: Activity
    ): ListDelegationAdapter<List<Any>> =
        ListDelegationAdapter(
            AdapterDelegatesManager<List<Any>>()
                .addDelegate(DetailDelegate(context, 6))
                .addDelegate(DetailDelegate(context, 3))
                .addDelegate(MultiScreenAdapterDelegate(3))
                .addDelegate(DetailDelegate(context, 4))
                .addDelegate(DetailDelegate(context, 1))
                // The payer's and receiver's cards, the plain rows and the commission block.
                .addDelegate(MultiScreenAdapterDelegate(2))
                .addDelegate(MultiScreenAdapterDelegate(4))
                .addDelegate(DetailDelegate(context, 0))
        )
            .also { manager ->
                manager.items = model
                // Attaches a vertical LinearLayoutManager, a spacing decoration and the adapter to
                // the binding's RecyclerView. Delegates are tried in the order they were added,
                // and the first one that accepts an item renders it.
                binding?.apply {
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context)
                        val itemDecoration = ItemSpacingDecoration(commonMargin, groupMarginDelta)
                        addItemDecoration(itemDecoration)
                        adapter = manager
                    }
                }
            }
}
