/*
 * Bundles many unrelated deferred callbacks into one zero-argument function object. The kind picks
 * a branch, and girth and other supply the two values, each cast to the type that branch needs.
 * The caller must pair each kind with values of the matching types; a mismatch throws
 * ClassCastException at invoke time. Most branches return Unit. Kind 2 returns what
 * retryLoadCarInfo returns, and kind 8 returns null when there is no animator.
 */
package ua.renlalix.ap24v6.services.train.payment

import android.os.Handler
import android.view.View
import android.view.ViewGroup

import dynamic.components.ValidatableComponent
import dynamic.components.elements.cards.Card
import dynamic.components.elements.edittext.DispatchRunnable

import ua.renlalix.ap24v6.databinding.CardSharingFragmentBinding
import ua.renlalix.ap24v6.databinding.P2pDetailFragmentBinding
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationAction
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.models.TrainBean
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesAdapter
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchViewModel
import ua.renlalix.ap24v6.services.trainseatchoose.TrainSeatChooseViewModel
import ua.renlalix.ap24v6.services.transfer.CheckRequestArgs
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.TransferFormFields
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingFragment
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardBalanceComponent
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingDestComponent
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingEmptyComponent
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsViewModel
import ua.renlalix.ap24v6.tooltip.TipsView
import ua.renlalix.ap24v6.wallet.list.WalletCardAdapter
import ua.renlalix.ap24v6.wallet.list.WalletCardViewHolder
import ua.renlalix.ap24v6.wallet.list.EnvelopeAdapter
import ua.renlalix.ap24v6.wallet.list.WalletItemViewHolder
import ua.renlalix.ap24v6.wallet.list.WalletEnvelopeViewHolder
import ua.renlalix.ap24v6.wallet.list.WalletOpenBankingViewHolder
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.samsung.SamsungBiometricApi
import ua.renlalix.core.base.BaseFragmentHelper
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.getString
import ua.renlalix.p24core.cards.CardsSettingsHolder
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.cards.utils.CardsSettings

// kind selects the action to run on the two stored values
class PaymentDeferredAction(val kind: Int, val girth: Any?, val other: Any?): ()->Any? {
		/**
		 * result is Unit. Every branch returns it, except kind 2 and the null return of kind 8.
		 */
		override fun invoke(): Any? { val result = kotlin.Unit
val arg = other
val bTarget = girth
// Kinds 1, 7, 13 and 15, and any other unlisted value, reach the else branch. That branch expects
// a CardsSettingsHolder in girth and CardsSettings in other.
return when(kind) {
0 -> { val reason = (bTarget as TrainTicketDetailViewModel.ScreenState.Error).reason
when (reason) {
                    // Only the error from kind 4 of PaymentUiAction lands here. MAINTENANCE and
                    // SESSION_EXPIRED each call one view model method.
                    TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> (arg as TrainTicketsPaymentFragment).run { viewModel.onGoToServicesClick() }
                    TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> (arg as TrainTicketsPaymentFragment).run { viewModel.onTryAgainWhenSessionExpired() }
                    // INVALID_PASSENGERS_NAME calls nothing.
                    TrainTicketDetailViewModel.ScreenState.Error.Reason.INVALID_PASSENGERS_NAME -> {}
                }
                result }
// Passes the view model and the String from other to retryLoadCarInfo, and returns its result
// unchanged.
2 -> { return TrainSeatChooseViewModel.retryLoadCarInfo(bTarget as TrainSeatChooseViewModel, arg as String) }
// Turns off paying the commission in both places so the UI and the model agree. The switch is
// unchecked, the next button is enabled, and the view model gets payForReceiver(false).
3 -> { val binding3 = bTarget as P2pDetailFragmentBinding
binding3.switchPayComistion.setChecked(false)
                    binding3.bNext.setDisabled(false)
                    (arg as P2pDetailFragment).viewModel.payForReceiver(false)
                    result }
// Kinds 4 and 5 make the same call on different screens: the fragment's view model rechecks the
// request with the card, currency and tag taken from CheckRequestArgs.
4 -> { bTarget as P2pFragment
arg as CheckRequestArgs
bTarget.viewModel.checkRequest(arg.card, arg.currency, arg.tag)
                result }
5 -> { bTarget as CardSharingFragment
arg as CheckRequestArgs
bTarget.viewModel.checkRequest(arg.card, arg.currency, arg.tag)
                result }
// Builds the transfer form for the card sharing screen from its binding and submits it through
// onButtonNextClicked with the flag true.
6 -> {
                val binding1 = bTarget as CardSharingFragmentBinding
                val cardFrom = binding1.cardFrom
                val card = cardFrom.selectedCard
                // A debit-capable selected card is wrapped as the money source. With no card or a
                // non-debit card, the amount field of the money panel is used.
                val moneyComponent: ValidatableComponent<*> = card?.takeIf(Card::canBeDebit)?.let(::CardBalanceComponent) ?: binding1.moneyView

                // The receiver component wraps the fragment itself, while the extra sender is an
                // empty component.
                arg as CardSharingFragment
                val viewModel = arg.viewModel
                val extraSender = CardSharingEmptyComponent()
                val dataReceiver = CardSharingDestComponent(arg)
                // The phone destination is read only while its input layout is VISIBLE. When the
                // layout is INVISIBLE or GONE, an empty string is sent.
                val destinationFromPhone = if (binding1.tilDestination.visibility == View.VISIBLE) binding1.edtDestination.getString() else ""
                viewModel.onButtonNextClicked(
                    TransferFormFields(cardFrom, dataReceiver, extraSender, moneyComponent, destinationFromPhone),
                    true
                )
                result }
// Removes the tip view from its parent, then stops its float animation. With no animator, the
// branch returns null instead of Unit.
8 -> { val group = bTarget as ViewGroup
                val tipsView = arg as TipsView
                group.removeView(tipsView)
                val animator = tipsView.floatAnimator
                if (animator != null) animator.cancel() else return null
                result }
// Kinds 9, 11 and 12 follow one pattern for wallet rows. Each sets the card corner radius to 8 dp
// converted to pixels, then forwards the bound item to a click handler. The click is skipped when
// the holder has no item.
9 -> { val itemView = bTarget as WalletEnvelopeViewHolder
itemView.binding.envelopeItemView.binding.cardView.setRadius(8f.dpToPx.toFloat())
                val item = itemView.cardView
                if (item != null) (arg as EnvelopeAdapter).onClick(item)
                result }
// Kind 10 uses no holder: the adapter's data is invoked directly as a RemoteIdentificationAction
// with the card group item from other.
10 -> { ((bTarget as PassengerServicesAdapter).data as RemoteIdentificationAction).invoke(arg as CardGroupItem)
                result }
11 -> { val itemView = bTarget as WalletOpenBankingViewHolder
itemView.binding.openBankingItemView.binding.cardView.setRadius(8f.dpToPx.toFloat())
                val item = itemView.cardItem
                // Unlike kind 10, the handler here is the adapter's host, cast to
                // RemoteIdentificationAction.
                if (item != null) ((arg as PassengerServicesAdapter).host as RemoteIdentificationAction).invoke(item)
                result }
12 -> { val itemView = bTarget as WalletItemViewHolder
itemView.binding.cardItemView.binding.cardView.setRadius(8f.dpToPx.toFloat())
                val item = itemView.card
                if (item != null) (arg as WalletCardAdapter).onCardClick.invoke(item)
                result }
// Posts DispatchRunnable kind 29, with the Samsung biometric API and the decryption arguments, to
// run 1,000 ms later. The no-argument Handler binds to the calling thread's Looper, so this kind
// must run on a thread that has one.
14 -> { Handler().postDelayed(DispatchRunnable(29, bTarget as SamsungBiometricApi, arg as BiometricApi.DecryptionArguments), 1_000)
                result }
// Hands the lambda from other to the helper's invokeAction.
16 -> { BaseFragmentHelper.invokeAction(bTarget as BaseFragmentHelper, arg as () -> Any?)
                result }
else -> { (bTarget as CardsSettingsHolder).settings = arg as CardsSettings
                result }
}
}


		}
