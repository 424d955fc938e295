/*
 * Routes results from the card-sharing screen's observers and card-picker callbacks into the
 * fragment. The constructor index decides which type the single invoke method casts its argument
 * to, so a wrong type fails with ClassCastException. Every branch works on state the fragment
 * owns: its nullable binding, its snackbar list, its input model and its view model. The branches
 * link up: index 4 sets up the picker and registers an index 2 handler. That handler installs an
 * index 3 handler for card deletion. Index 3 sends a check tagged "cardA", and the else branch
 * applies only results carrying that tag.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan

import com.bumptech.glide.Glide

import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.FilterBean


import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.my_payments.MsbPaymentModel
import ua.renlalix.ap24v6.services.my_payments.PaymentFlutterHelper
import ua.renlalix.ap24v6.services.transfer.CheckNameResult
import ua.renlalix.ap24v6.services.transfer.EnvelopeDetailsViewModel
import ua.renlalix.ap24v6.services.transfer.TransferResultData
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.CardsScreenParams
import ua.renlalix.p24core.cards.CardsViewBinder
import ua.renlalix.p24core.cards.FilterConfig
import ua.renlalix.p24core.cards.models.CardStatusCodes
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.utils.CardImageUtils

/**
 * UI callbacks of [CardSharingFragment]; [index] selects which callback this instance handles:
 * - 0 → `TransferResultData?`
 * - 1 → `EnvelopeDetailsViewModel.EnvelopeInfoState`
 * - 2 → `CardsScreenParams`
 * - 3 → `Boolean`
 * - 4 → `CardsViewBinder`
 * - 5 → `MsbPaymentModel`
 * - else → `CheckNameResult`
 */
class CardSharingHandler(
        val fragment: CardSharingFragment,
        val index: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (index) {
            0 -> {
                // snackbar with retry callback
                val data = result as TransferResultData?
                fragment.snackbarItems.forEach { it.dismiss() }
                // Open snackbars are dismissed and the list is emptied before a new one is added,
                // so a null result only clears what is showing.
                fragment.snackbarItems.clear()
                if (data != null) {
                    val msg = SnackbarMessage(data.error?.let(fragment::getMessageString).orEmpty())
                    // The snackbar is created only while the binding exists; its retry action
                    // calls makePayment again with the same data.
                    if (fragment.binding != null) {
                        fragment.snackbarItems.add(fragment.snackbar(fragment.binding!!.root, msg,
                                retryAction = { fragment.makePayment(data) }))
                    }
                }
            }
            1 -> {
                // envelope info state
                when (val state = result as EnvelopeDetailsViewModel.EnvelopeInfoState) {
                    // Loading hides the info pane, the error pane and the title text, but keeps
                    // the title frame visible around the loader.
                    EnvelopeDetailsViewModel.EnvelopeInfoState.Loading -> {
                        fragment.binding?.llEnvelopInfo?.gone()
                        fragment.binding?.llError?.gone()
                        fragment.showLoading(true)
                        fragment.binding?.flTitle?.show()
                        fragment.binding?.tvEnvelopTitle?.gone()
                    }
                    EnvelopeDetailsViewModel.EnvelopeInfoState.Error -> {
                        fragment.showLoading(false)
                        fragment.binding?.tvEnvelopTitle?.gone()
                        fragment.binding?.flTitle?.gone()
                        fragment.binding?.llError?.show()
                    }
                    is EnvelopeDetailsViewModel.EnvelopeInfoState.Success -> {
                        fragment.showLoading(false)
                        fragment.binding?.run {
                            flTitle.show()
                            tvEnvelopTitle.show()
                            llEnvelopInfo.show()
                            val model = state.model
                            val manager = Glide.with(ivEnvelop)
                            CardImageUtils.loadCardImage(
                                    manager,
                                    model.img,
                                    ivEnvelop,
                                    8.dpToPx
                            )
                            if (model.img == null) {
                                ivEnvelop.isEnabled = true
                            }
                            val cardNumber = model.cardNumber
                            if (cardNumber != null) {
                                // A card number from the envelope overwrites the destination card
                                // in the input model; a null number keeps the earlier value.
                                fragment.inputModel?.destCardNumber = cardNumber
                            }
                            val spanExpand = SpannableString("... ${fragment.getString(R.string.envelope_see_full_description)}")
                            // The span starts at 4 to skip the "... " prefix, so only the label is
                            // styled: with a label "Show", the text has length 8 and the span
                            // covers 4 to 8.
                            spanExpand.setSpan(
                                    TextAppearanceSpan(fragment.context, R.style.PrimaryTextColorStyle),
                                    4,
                                    spanExpand.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            val spanClose = SpannableString(fragment.getString(R.string.hide))
                            spanClose.setSpan(
                                    TextAppearanceSpan(fragment.context, R.style.PrimaryTextColorStyle),
                                    0,
                                    spanClose.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // isBlank treats empty and whitespace-only titles alike, and both hide
                            // the title view.
                            if (!model.title.isBlank()) {
                                fragment.binding?.let { titleBinding ->
                                    val textView = titleBinding.tvEnvelopTitle
                                    // The title and description listeners differ only in the last
                                    // argument, 0 here and 1 below.
                                    val onExpand = CardSharingSpanClickListener(titleBinding, model, spanClose, fragment, spanExpand, 0)
                                    val viewTreeObserver = textView.viewTreeObserver
                                    // title is truncated to 2 lines once laid out
                                    viewTreeObserver.addOnGlobalLayoutListener(
                                            EllipsizeOnLayoutListener(viewTreeObserver, textView, 2, onExpand, spanExpand))
                                    // The layout listener is registered before the text is set, so
                                    // it sees the layout pass caused by the new text.
                                    textView.text = model.title
                                }
                            } else {
                                tvEnvelopTitle.gone()
                            }
                            if (!model.description.isBlank()) {
                                fragment.binding?.let { descriptionBinding ->
                                    val textView = descriptionBinding.tvEnvelopDescription
                                    val onExpand = CardSharingSpanClickListener(descriptionBinding, model, spanClose, fragment, spanExpand, 1)
                                    val viewTreeObserver = textView.viewTreeObserver
                                    // description is truncated to 3 lines once laid out
                                    viewTreeObserver.addOnGlobalLayoutListener(
                                            EllipsizeOnLayoutListener(viewTreeObserver, textView, 3, onExpand, spanExpand))
                                    textView.text = model.description
                                }
                            } else {
                                tvEnvelopDescription.gone()
                            }
                            val date = model.goalDate
                            if (date.isNotBlank()) {
                                tvTerm.show()
                                tvTerm.text = fragment.getString(R.string.envelope_collect_until_format, date)
                            } else {
                                tvTerm.gone()
                            }

                            // Without a goal only the collected amount is shown, with UAH as the
                            // default currency: collected "150" and a null currency give "150
                            // UAH".
                            if (model.goal.isBlank()) {
                                tvProgress.text = fragment.getString(R.string.envelope_collected_format,
                                        model.collected + " " + (model.currency ?: "UAH"))
                            } else {
                                tvProgress.text = fragment.getString(R.string.envelope_collected_of_format,
                                        model.collected,
                                        model.currency ?: "UAH",
                                        model.goal)
                            }
                            // The bar is hidden unless goal, collected amount and progress are all
                            // present; this branch never shows it again.
                            if (!model.goal.isBlank() && !model.collected.isBlank() && model.progress != null) {
                                // Progress is scaled by 10000 and truncated by toInt, so 0.25 sets
                                // the bar to 2500.
                                val realProgress = model.progress!! * 10000
                                pbGoal.progress = realProgress.toInt()
                            } else {
                                pbGoal.gone()
                            }
                        }
                    }
                    is EnvelopeDetailsViewModel.EnvelopeInfoState.EnvelopeClosed -> {
                        // A closed envelope replaces the whole scroll view with the closed panel,
                        // showing its title and deposited amount.
                        fragment.showLoading(false)
                        fragment.binding?.scrollView?.gone()
                        fragment.binding?.vEnvelopeClosed?.show()
                        fragment.binding?.tvClosedEnvTitle?.text = state.title
                        fragment.binding?.tvClosedEnvDeposit?.text = fragment.getString(
                                R.string.envelope_collected_format,
                                state.deposit
                        )
                        // The next button is relabelled and its click is routed, once per tap, to
                        // the fragment's clickCallback.
                        fragment.binding?.btnNext?.setStateValue(fragment.getString(R.string.envelope_got_it))
                        fragment.binding?.btnNext?.onClickSingle { fragment.clickCallback() }
                    }
                }
            }
            2 -> {
                // card picker listeners
                val params = result as CardsScreenParams
                with(params) {
                    // Deleting a card re-enters this class at index 3, which rechecks the source
                    // card.
                    onCardDeleted = CardSharingHandler(fragment, 3)
                    onRetry = { CardsRepository.getInstance().loadCards(fragment.viewModel) }
                    onAddCard = { CardSharingAction(fragment, 2).invoke() }
                    // ccy is read once, when the listeners are installed, so a later change to the
                    // input model's currency does not reach onCardSelected.
                    var ccy = fragment.inputModel?.ccy
                    onCardSelected = { card -> fragment.onCardSelected(card as Card?, ccy) }
                    enabled = true
                    onBack = fragment.clickCallback
                }
            }
            3 -> {
                // card check request
                val showError = result as Boolean
                fragment.binding?.cardFrom?.apply {
                    if (isInputValid()) {
                        // Nothing happens unless the source card input is valid; the currency
                        // falls back to UAH when the amount view has none.
                        val currency = fragment.binding?.moneyView?.data?.currency ?: "UAH"
                        fragment.snackbarItems.forEach { it.dismiss() }
                        fragment.snackbarItems.clear()
                        if (showError) {
                            // The "cardA" tag is what the else branch matches when the check
                            // result comes back.
                            fragment.viewModel.checkRequest(data, currency, "cardA")
                        } else {
                            // Without an error request, the check-name state is simply reset to
                            // false.
                            setCheckNameState(false, false)
                        }
                    }
                }
            }
            4 -> {
                // card picker setup
                val dialogSelect = result as CardsViewBinder
                with(dialogSelect) {
                    // The picker is built on the fragment into the mainFrame container and
                    // filtered by the default status codes; its screen params are then filled in
                    // by the index 2 branch.
                    createDialogBuilder(fragment, R.id.mainFrame)
                    setFilterConfig(
                            FilterConfig(
                                    description = FilterBean(CardStatusCodes.DEFAULT as List<String>, false),
                            )
                    )
                    listeners(CardSharingHandler(fragment, 2))
                }
            }
            5 -> {
                // MSB payment redirect
                val data = result as MsbPaymentModel?
                val activity = fragment.requireActivity()
                PaymentFlutterHelper.redirectMsbP2P(activity, fragment.viewModel, data!!)
            }
            else -> {
                // check name result for the source card
                val checkName = result as CheckNameResult
                // Results with any other tag are ignored.
                if (checkName.tag == "cardA") {
                    fragment.binding?.cardFrom?.apply {
                        setCheckNameState(checkName.isRequered, false)
                    }
                }
            }
        }
    }
}
