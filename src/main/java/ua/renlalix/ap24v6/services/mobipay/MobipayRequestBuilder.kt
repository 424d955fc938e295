package ua.renlalix.ap24v6.services.mobipay

/**
 * Fills the [PaymentBundleHolder] of the payment result screen.
 */
class MobipayRequestBuilder(val holder: PaymentBundleHolder = PaymentBundleHolder()) {

    fun setTitle(titleRes: Int) = holder.title(titleRes)

    fun setMessage(message: String?) {
        message?.let { holder.description(it) }
    }

    fun setScreen(screen: PaymentStatus) {
        holder.status = screen
    }

    fun setAmount(amount: String?, currency: String?) = holder.price(amount, currency)

    /** The screen that leaving the result opens. */
    fun setBackTo(screen: Class<*>) {
        holder.homeScreen = screen.name
    }

    fun setCloseOnFinish(close: Boolean) {
        holder.closeActivity = close
    }
}
