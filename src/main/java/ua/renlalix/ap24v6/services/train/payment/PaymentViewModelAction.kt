/*
 * Holds three zero-argument callbacks for the payment fragment. Kind 0 submits the payment from
 * the email and card fields. Kind 1 registers the view model for card sync. Any other kind builds
 * a TrainTicketsPaymentViewModel from the lazily loaded passenger data.
 */
package ua.renlalix.ap24v6.services.train.payment

import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder

// kind selects the action to run
class PaymentViewModelAction(val f: TrainTicketsPaymentFragment, val kind: Int): ()->Any? {
		override fun invoke(): Any? { val result = kotlin.Unit
val fragment = f
when(kind) {
// binding, etEmail and cardFrom must all exist, because the !! calls throw when any is null.
0 -> { fragment.viewModel
				.makePayment(
						fragment.binding?.etEmail!!,
						fragment.binding?.cardFrom!!,
						fragment.binding?.cardFrom?.data,
						fragment.binding?.cardFrom?.isValid()!!
				)
return result }
1 -> { CardsSyncBaseHolder.getCardsSyncBase().register(fragment.viewModel)
return result }
else -> { val data = fragment.lazyData.value
return TrainTicketsPaymentViewModel(data.passengerData) }
}
}


		}
