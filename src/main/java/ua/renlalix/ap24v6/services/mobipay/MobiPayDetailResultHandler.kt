package ua.renlalix.ap24v6.services.mobipay

import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.TransferMessage
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message

/** Callbacks of [MobiPayDetailFragment]; [type] selects which one this instance runs. */
class MobiPayDetailResultHandler(
    val fragment: MobiPayDetailFragment,
    val type: Int,
) : Function1<Any?, Any?> {
    /**
     * p1's expected type depends on type: 0 takes a TransferMessage, 1 a Pair whose first element
     * is a Message, and anything else a SavedStateHandle. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // Payment accepted: open the processing screen
                val mess = p1 as TransferMessage
                val router = X3.b(fragment)
                val holder = PaymentBundleHolder()
                holder.status = PaymentStatusNone
                holder.title(R.string.payment_processing)
                holder.description(mess.description)
                holder.paymentType = TemplateType.MOBIPAY
                // The amount is the confirmed target amount, and it is always labelled UAH.
                holder.price(fragment.input.target.amount, "UAH")
                holder.ref = mess.ref
                holder.bName = mess.bName
                holder.archiveStatus = mess.status
                router.navigate(Mobipay.process, holder)
                return Unit
            }
            1 -> {
                // Payment failed: open the result screen with the error message
                val pair = p1 as Pair<*, *>
                val router = X3.b(fragment)
                val holder = PaymentBundleHolder()
                holder.status = ErrorStatus(fragment.getMessageString(pair.first as Message), MobiPayFragment::class.java)
                holder.title(R.string.payment_failed)
                holder.paymentType = TemplateType.MOBIPAY
                holder.price(fragment.input.target.amount, "UAH")
                router.navigate(Mobipay.process, holder)
                return Unit
            }
            else -> {
                // Every type other than 0 and 1 builds a new MobiPayDetailViewModel for the
                // fragment's input.
                val handle = p1 as SavedStateHandle
                return MobiPayDetailViewModel(fragment.input, handle)
            }
        }
    }
}
