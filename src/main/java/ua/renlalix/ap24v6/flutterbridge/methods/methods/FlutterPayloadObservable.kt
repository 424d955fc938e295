/*
 * Process-wide registry of close-screen listeners that fans a payload string out to each one in
 * registration order.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

object FlutterPayloadObservable {

    private val observers = ArrayList<CloseFlutterScreenListener>()

    /**
     * No duplicate check is made, so a listener added twice is notified twice and remove drops
     * only one copy.
     */
    fun add(observer: CloseFlutterScreenListener) {
        observers.add(observer)
    }

    val observesCount: Int
        get() = observers.size

    fun remove(observer: CloseFlutterScreenListener) {
        observers.remove(observer)
    }

    fun sendUpdateEvent(stringExtra: String) {
        observers.forEach {
            it.dispatchFlutterPayload(stringExtra)
        }
    }
}
