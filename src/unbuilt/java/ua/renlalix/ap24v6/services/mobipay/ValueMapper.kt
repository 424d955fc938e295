/*
 * Maps a value according to type. Type 0 requires a Long input and returns source unchanged. Any
 * other type passes source and the input as a Boolean to EnableServiceViewModel.applyServiceState.
 */
package ua.renlalix.ap24v6.services.mobipay

import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceViewModel

class ValueMapper(val source: io.reactivex.Single<*>, private val type: Int) :
    (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (type) {
            0 -> {
                it as Long
                source
            }
            else -> EnableServiceViewModel.applyServiceState(source, it as Boolean)
        }
    }
}
