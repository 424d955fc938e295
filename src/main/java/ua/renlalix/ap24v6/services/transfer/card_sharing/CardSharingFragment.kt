/*
 * Runs the screen that sends money to a card, or tops up an envelope when the input model has
 * refEnvelope set. The model is read from the fragment arguments, and onViewCreated builds the
 * screen from it: it picks the receiver layout, fills in the receiver name and the masked
 * destination card, shows the preselected source card's balance, sets up the tips and wires the
 * buttons. observeLiveData connects the P2pViewModel and EnvelopeDetailsViewModel streams to the
 * progress display and the handlers. If the destination card number is blank, the next button is
 * disabled and a snackbar is shown.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import dynamic.components.elements.cards.Card
import dynamic.components.elements.money.Tip
import java.util.Locale
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.CardSharingFragmentBinding
import ua.renlalix.ap24v6.services.transfer.EnvelopeDetailsViewModel
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.P2pViewModel
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.ap24v6.services.transfer.TransferResultData
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.p24core.cards.utils.card
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.FragmentViewBindingDelegate

class CardSharingFragment : BaseFragment<P2pViewModel>() {
    override val resId: Int = R.layout.card_sharing_fragment
    val binding by FragmentViewBindingDelegate(this, CardSharingFragmentBinding::class.java)
    override val viewModelClass: Class<P2pViewModel> = P2pViewModel::class.java

    data class InputModel(
        val title: String,
        val description: String,
        val progress: Float?,
        val collected: String,
        val goal: String,
        val goalDate: String,
        val img: String?,
        val cardNumber: String?,
        val currency: String?
    )

    private val items = arrayListOf<Any>()
    /**
     * Resolved on first access; stays null when the arguments carry no model (InputModelResolver
     * kind 12 reads "input_data", then "input_data_json").
     */
    val inputModel by lazy { InputModelResolver(this, 12).invoke() as P2pFragment.InputModel? }
    @JvmField
    val envelopeViewModelLazy: Lazy<EnvelopeDetailsViewModel> = lazy { CardSharingAction(this, 4).invoke() as EnvelopeDetailsViewModel }
    private val envelopeViewModel by envelopeViewModelLazy

    /** Closing the card picker hands focus to the amount field. */
    val clickCallback: () -> Unit = { CardSharingAction(this, 2).invoke() }

    /**
     * Main-thread handler; onDestroy clears it so that queued callbacks do not run after the
     * fragment is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideProgressAction: () -> Unit = { hideProgress() }

    override fun setUpSystemBars() {
        setStatusBarBehaviour({ CardSharingAction(this, 3).invoke() })
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    override fun observeLiveData() {
        super.observeLiveData()

        // A true value shows the progress overlay and false hides it.
        observe(viewModel.checkProgressA) { if (it) showProgress() else hideProgress() }
        observe(viewModel.msbPaymentData) { CardSharingHandler(this, 5).invoke(it) }
        observe(viewModel.nameRequiredData) { CardSharingHandler(this, 6).invoke(it) }
        viewModel.checkRequestError.observeNullable { CardSharingHandler(this, 0).invoke(it) }
        observe(envelopeViewModel.infoState) { CardSharingHandler(this, 1).invoke(it) }
    }

    /** Retries the name check that failed with [data]. */
    fun makePayment(data: TransferResultData) {
        PaymentDeferredAction(5, this, data).invoke()
    }

    /** A source card was picked: its balance replaces the amount panel when it can be debited. */
    fun onCardSelected(card: Card?) {
        showCardBalance(card)
    }

    /** As [onCardSelected], then rebuilds the currencies, [ccy] taking precedence once. */
    fun onCardSelected(card: Card?, ccy: String?) {
        // Ref.ObjectRef is the box Kotlin uses for a captured var, so the lambda can read and
        // replace the currency it holds.
        TransferLambda(5, this, kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = ccy }).invoke(card)
    }

    // Shows the skeleton placeholders while the envelope is loading
    fun showLoading(showLoading: Boolean) {
        // binding is nullable here, so with no view attached the call does nothing.
        binding?.apply {
            if (showLoading) {
                llSkeleton.show()
                tvTitleSkeleton.show()
            } else {
                llSkeleton.gone()
                tvTitleSkeleton.gone()
            }
        }
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message from this handler, not just a
        // single one.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The skeleton stays visible until something calls showLoading(false).
        showLoading(true)

        // The background colour is resolved from a theme attribute and applied only while a
        // context is attached.
        val backgroundColor = context?.let {
            ThemeUtilsPb.getColorByAttr(it, dynamic.components.R.attr.pb_user_profile_background_attr)
        }
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor)
        }

        binding?.toolbar?.setNavigationOnClickListener(CardSharingClickListener(this, 0))

        inputModel?.run {
            // With an envelope reference, the envelope receiver block is shown and envelope info
            // is requested; otherwise the card receiver block is shown.
            if (refEnvelope != null) {
                binding?.apply {
                    llEnvelopReceiver.show()
                    llCardReceiver.gone()
                    ivEnvelop.isEnabled = false
                }
                // refEnvelope is read again through the nullable inputModel, so orEmpty gives the
                // non-null argument the call needs.
                envelopeViewModel.getEnvelopeInfo(inputModel?.refEnvelope.orEmpty())
            } else {
                binding?.apply {
                    llCardReceiver.show()
                    llEnvelopReceiver.gone()
                }
            }

            // Surname followed by the first letter of the given name, e.g. "SURNAME N."
            val receiverText = fio?.let { fullName ->
                val fioList = fullName.uppercase(Locale.getDefault()).split(" ")
                // Tracing the code: "doe john" becomes "DOE J.", a single word "doe" becomes "DOE
                // ." and an empty name gives " ."; a null name leaves the text empty.
                fioList.getOrNull(0) + " " + (fioList.getOrNull(1)?.firstOrNull() ?: "") + "."
            } ?: ""

            (getString(R.string.receiver) + ": " + receiverText).let {
                binding?.apply {
                    tvReceiver.text = it
                    tvEnvelopReceiver.text = it
                    edtDestination.setText(description)
                }
            }

            // The card is looked up by sentCardId; if none is found, showCardBalance gets null and
            // the amount panel stays visible.
            val cardModel = CardsServiceHolder.getCardsService().findCardById(sentCardId)
            showCardBalance(cardModel?.card)
        }

        // With no destination number the masking still returns "********".
        binding?.tvCardNumber?.text = inputModel?.destCardNumber.maskCardNumber()

        // Inside setup the receiver is the card view, so the fragment is named explicitly and the
        // view is passed on as the handler's argument.
        binding?.cardFrom?.setup { CardSharingHandler(this@CardSharingFragment, 4).invoke(this) }
        CardSharingAction(this, 5).invoke()
        CardSharingAction(this, 1).invoke()

        // The toolbar is raised by 1dp, and the null outline provider below means it casts no
        // shadow.
        binding?.toolbar?.z = 1f.dpToPx.toFloat()

        binding?.toolbar?.outlineProvider = null
        binding?.toolbar?.title =
            getString(if (inputModel?.refEnvelope != null) R.string.services_envelop_replenishment else R.string.transfer)

        // Each tip adds its fixed amount (100, 500 or 1000) to the amount entered.
        binding?.moneyView?.setStateTips(
            arrayOf(
                Tip("+100", 100.0, Tip.TipOperation.add),
                Tip("+500", 500.0, Tip.TipOperation.add),
                Tip("+1000", 1000.0, Tip.TipOperation.add)
            ).toList()
        )

        binding?.btnNext?.onClickSingle { binding?.let { PaymentDeferredAction(6, it, this).invoke() } }

        binding?.tvAdditionalInfo?.setOnClickListener(CardSharingClickListener(this, 2))
        binding?.btRefresh?.setOnClickListener(CardSharingClickListener(this, 1))

        // A null inputModel also lands here, since destCardNumber then reads as null; the rest of
        // the screen is still set up.
        if (inputModel?.destCardNumber == null || inputModel?.destCardNumber?.isBlank() == true) {
            binding?.btnNext?.setDisabled(true)
            snackbar(
                SnackbarHelper(
                    requireView(),
                    SnackbarMessage(getString(R.string.envelop_replenishment_invalid_deeplink), 0)
                )
            )
        }
    }

    private fun showCardBalance(item: Card?) {
        // Only a card that can be debited shows its formatted balance in the locked panel; a null
        // card or any other card gets the editable amount panel.
        if (item != null && item.canBeDebit()) {
            binding?.cvMoneyPanel?.gone()
            binding?.cvLockedPanel?.show()
            binding?.tvLockedBalance?.text =
                CardFormatUtils.formatCurrency(item.countAmount(), item.currency)
            binding?.rlLockCardInfo?.show()
        } else {
            binding?.cvMoneyPanel?.show()
            binding?.cvLockedPanel?.gone()
            binding?.rlLockCardInfo?.gone()
        }
    }

    companion object {

        @JvmStatic
        fun String?.maskCardNumber(): String {
            // Keeps the first and last four characters, e.g. "1234567812345678" gives
            // "1234********5678"; a short "12" gives "12********12", because take and takeLast
            // overlap.
            return this?.take(4).orEmpty() + "********" + this?.takeLast(4).orEmpty()
        }
    }
}
