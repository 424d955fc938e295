/*
 * Fills a PaymentBundleHolder from a ResultScreenInputBean. A success gets
 * PaymentStatusNone.EMPTY, and a failure gets a PaymentStatusWithData that carries the title
 * (empty when null) and MainNavigationFragment. A null title, description or params is not copied,
 * while price and ref are always set.
 */
package ua.renlalix.ap24v6.servicenavigation

import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.mobipay.PaymentStatusNone
import ua.renlalix.ap24v6.services.mobipay.PaymentStatusWithData
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ResultScreenInputBean

// Every variant builds the same result bundle
class ResultScreenBuilder(val input: ResultScreenInputBean, val func: Int) : (PaymentBundleHolder) -> Unit {
    override fun invoke(it: PaymentBundleHolder) {
        it.status =
            if (input.isSuccess) PaymentStatusNone.EMPTY else PaymentStatusWithData(
                input.title ?: "", MainNavigationFragment::class.java, payload = null
            )
        input.title?.run(it::title)
        input.description?.run(it::description)
        input.params?.run(it::params)
        it.price(input.amount, input.currency)
        // Only a success with a non-empty ref hides the buttons; otherwise the flag keeps its
        // current value.
        if (input.isSuccess && input.ref?.isNotEmpty() == true) {
            it.hideButtonsDuringProgress = true
        }
        // ref is always assigned, so a null input ref clears any earlier value.
        it.ref = input.ref
        input.descriptionAfterSuccess?.let { value2 ->
            it.descriptionAfterSuccess = value2
        }
    }
}
