package unnamed

import io.reactivex.functions.Consumer

/**
 * Hands each value of a subscription to [target]. [kind] only tells the subscriptions of
 * ConfirmResultCallback apart (1 and 3 for the result, 2 and 4 for the error).
 */
class ConsumerAdapter(val kind: Int, val target: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target.invoke(value)
    }
}
