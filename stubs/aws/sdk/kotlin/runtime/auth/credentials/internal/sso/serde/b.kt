// Stands in for an R8-merged lambda class placed in the SSO serde package (a captured value and a kind): the
// deferred reading of a builder value.
// As a one-argument function: kind 25 hands the selected card's id to a PIN form's callback, kind 21 and
// b(pushHelper, ack) queue retries of failed push requests.
package aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde

class b(private val value: Any?, private val kind: Int) : () -> Any?, (Any?) -> Any? {
    /** The captured value. */
    override fun invoke(): Any? = value

    // The (push helper, read ack) form: an error consumer that schedules the read acknowledgement again.
    private var ack: ua.renlalix.ap24v6.channels.ack.AckMessageBean? = null

    constructor(pushHelper: ua.renlalix.ap24v6.channels.push.CommonPushHelper, ack: ua.renlalix.ap24v6.channels.ack.AckMessageBean) :
        this(pushHelper, 16) {
        this.ack = ack
    }

    /**
     * Kind 25 hands the id of p (a card) to the captured PincodeCallback. Kind 21 (a CallOfferDataBean) and the
     * read-ack form are error consumers: they queue the failed call-offer cancel / read acknowledgement as
     * background work that runs once a network is available.
     */
    override fun invoke(p: Any?): Any? {
        val readAck = ack
        when {
            readAck != null -> ua.renlalix.ap24v6.channels.push.CommonPushHelper.enqueueAckWork(
                readAck, androidx.work.OneTimeWorkRequest.Builder(ua.renlalix.ap24v6.channels.push.worker.AskReadWorker::class.java)
            )
            kind == 21 -> {
                val bean = value as ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferDataBean
                val input = androidx.work.Data.Builder()
                    .putString("COMPANY_ID", bean.companyId)
                    .putString("CHANNEL_ID", bean.channelId)
                    .putString("CALL_UUID", bean.callUUID)
                    .putLong("TASK_START_TIME", System.currentTimeMillis())
                    .build()
                val request = androidx.work.OneTimeWorkRequest.Builder(
                    ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferCancelWorker::class.java
                )
                    .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 10000L, java.util.concurrent.TimeUnit.MILLISECONDS)
                    .setInputData(input)
                    .setConstraints(
                        androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build()
                    )
                    .build()
                androidx.work.WorkManager.getInstance(ua.renlalix.ap24v6.App.instance!!).enqueue(request)
            }
            kind == 25 -> (value as ua.renlalix.confirmcore.pin.PincodeCallback).invoke((p as dynamic.components.elements.cards.Card?)?.id)
            else -> throw UnsupportedOperationException("kind $kind")
        }
        return Unit
    }
}
