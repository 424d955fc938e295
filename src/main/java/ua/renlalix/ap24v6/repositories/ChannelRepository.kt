/*
 * Sends channel messages to the server, one POST per action: presence, push and read
 * acknowledgements, and call offer acknowledgement and cancellations. Each send method wraps its
 * bean in a ChannelRequestBean with an action name and serializes it to JSON through the
 * NetworkApi parser. It then posts it and maps the reply through a GpayResponseParser built with
 * that action's type token. The class holds no state, and short names such as sendAck, ackRead or
 * cancelCallOffer only forward to a send method. The NetworkApi must exist in j0.a before any send
 * method is called.
 */
package ua.renlalix.ap24v6.repositories

import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import io.reactivex.Completable
import io.reactivex.Single

import org.json.JSONObject

import ua.renlalix.ap24v6.channels.ack.AckMessageBean
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferDataBean
import ua.renlalix.ap24v6.channels.push.PresenceRequestBean
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

class ChannelRepository{

    /**
     * Only sendPresence returns the parsed reply, as Single<Any>; every other sender drops it.
     */
    fun sendPresence(bean: PresenceRequestBean): Single<Any> {
        // A missing NetworkApi throws here, when the method is called, not as an error inside the
        // returned stream.
        val networkApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // Wraps the bean with the action name "presence"; the other senders differ here, in the
        // type token and in the parser's number.
        val requestBean = ChannelRequestBean("presence", bean)
        // Built with this repository and 9, the same in every sender.
        val actionDispatcher = ActionDispatcher(this, 9)
        // Round-trips through the parser's JSON text to get an org.json JSONObject for the body;
        // JSONObject throws JSONException if that text is not an object.
        val body = JSONObject(networkApi.parser.convertToJsonText(requestBean))
        val type = PresenceResponseTypeToken().type
        val paramsHolder = ParamsHolder(null, null, null, body)
        val request = networkApi.networkConfiguration.createPostRequest(paramsHolder, actionDispatcher)
        // The third argument is 10 here and 11 to 15 in the other senders.
        val responseParser = GpayResponseParser(networkApi, type, 10)
        // Parsing runs inside map, so an exception from the parser becomes an error of the
        // returned Single.
        return request.map(GpayFunctionAdapter(0, responseParser))
    }

    /** Acknowledges a push message that reached the device. */
    fun sendAck(bean: AckMessageBean): Completable = sendAckPush(bean)

    /** The push workers' name for [sendAckPush]. */
    fun ackPush(bean: AckMessageBean): Completable = sendAckPush(bean)

    /** The push workers' name for [sendAckRead]. */
    fun ackRead(bean: AckMessageBean): Completable = sendAckRead(bean)

    /**
     * Posts action "ackPush" with AckPushResponseTypeToken and parser number 11; sendAck and
     * ackPush both land here.
     */
    fun sendAckPush(bean: AckMessageBean): Completable {
        val networkApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val requestBean = ChannelRequestBean("ackPush", bean)
        val actionDispatcher = ActionDispatcher(this, 9)
        val body = JSONObject(networkApi.parser.convertToJsonText(requestBean))
        val type = AckPushResponseTypeToken().type
        val paramsHolder = ParamsHolder(null, null, null, body)
        val request = networkApi.networkConfiguration.createPostRequest(paramsHolder, actionDispatcher)
        val responseParser = GpayResponseParser(networkApi, type, 11)
        // ignoreElement turns the Single into a Completable, so callers learn only of success or
        // of the error.
        return request.map(GpayFunctionAdapter(0, responseParser)).ignoreElement()
    }

    /**
     * Same steps as sendAckPush, with action "ackRead", AckReadResponseTypeToken and parser number
     * 12; ackRead forwards here.
     */
    fun sendAckRead(bean: AckMessageBean): Completable {
        val networkApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val requestBean = ChannelRequestBean("ackRead", bean)
        val actionDispatcher = ActionDispatcher(this, 9)
        val body = JSONObject(networkApi.parser.convertToJsonText(requestBean))
        val type = AckReadResponseTypeToken().type
        val paramsHolder = ParamsHolder(null, null, null, body)
        val request = networkApi.networkConfiguration.createPostRequest(paramsHolder, actionDispatcher)
        val responseParser = GpayResponseParser(networkApi, type, 12)
        return request.map(GpayFunctionAdapter(0, responseParser)).ignoreElement()
    }

    /** Tells the channels server the incoming call offer reached the device. */
    fun acknowledgeCallOffer(bean: CallOfferDataBean): Completable = sendCallOfferAck(bean)

    /** Tells the channels server the incoming call offer was declined. */
    fun cancelCallOffer(bean: CallOfferDataBean): Completable = sendCallCancel(bean)

    /**
     * Posts the CallOfferDataBean as action "callOfferAck" with parser number 13;
     * acknowledgeCallOffer forwards here.
     */
    fun sendCallOfferAck(ackMessageBean:CallOfferDataBean): Completable {
        val networkApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val requestBean = ChannelRequestBean("callOfferAck", ackMessageBean)
        val actionDispatcher = ActionDispatcher(this, 9)
        val body = JSONObject(networkApi.parser.convertToJsonText(requestBean))
        val type = CallOfferAckResponseTypeToken().type
        val paramsHolder = ParamsHolder(null, null, null, body)
        val request = networkApi.networkConfiguration.createPostRequest(paramsHolder, actionDispatcher)
        val responseParser = GpayResponseParser(networkApi, type, 13)
        return request.map(GpayFunctionAdapter(0, responseParser)).ignoreElement()
    }

    /**
     * Action "callCancel" with CallCancelResponseTypeToken and parser number 14; cancelCallOffer
     * forwards here.
     */
    fun sendCallCancel(bean: CallOfferDataBean): Completable {
        val networkApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val requestBean = ChannelRequestBean("callCancel", bean)
        val actionDispatcher = ActionDispatcher(this, 9)
        val body = JSONObject(networkApi.parser.convertToJsonText(requestBean))
        val type = CallCancelResponseTypeToken().type
        val paramsHolder = ParamsHolder(null, null, null, body)
        val request = networkApi.networkConfiguration.createPostRequest(paramsHolder, actionDispatcher)
        val responseParser = GpayResponseParser(networkApi, type, 14)
        return request.map(GpayFunctionAdapter(0, responseParser)).ignoreElement()
    }

    /** The user declined the incoming call from its notification. */
    fun cancelCallRemote(bean: CallOfferDataBean): Completable = sendCallUserCancel(bean)

    /**
     * Action "callUserCancel" with parser number 15; cancelCallRemote forwards here.
     */
    fun sendCallUserCancel(bean: CallOfferDataBean): Completable {
        val networkApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val requestBean = ChannelRequestBean("callUserCancel", bean)
        val actionDispatcher = ActionDispatcher(this, 9)
        val body = JSONObject(networkApi.parser.convertToJsonText(requestBean))
        val type = CallUserCancelResponseTypeToken().type
        val paramsHolder = ParamsHolder(null, null, null, body)
        val request = networkApi.networkConfiguration.createPostRequest(paramsHolder, actionDispatcher)
        val responseParser = GpayResponseParser(networkApi, type, 15)
        return request.map(GpayFunctionAdapter(0, responseParser)).ignoreElement()
    }

    /** The user declined the incoming SIP call from its notification. */
    fun cancelPresenceRemote(callId: String?): Completable =
        sendSipCallCancel(CallOfferDataBean(null, null, callId))

    /** Withdraws the SIP call; SipCallCancelWorker retries it in the background. */
    fun sendSipCallCancel(bean: CallOfferDataBean): Completable {
        val networkApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // When called from cancelPresenceRemote, the bean carries only callId, with its first two
        // constructor arguments null.
        val requestBean = ChannelRequestBean("sipCallCancel", bean)
        val actionDispatcher = ActionDispatcher(this, 9)
        val body = JSONObject(networkApi.parser.convertToJsonText(requestBean))
        // Shares CallUserCancelResponseTypeToken and parser number 15 with sendCallUserCancel;
        // only the action name "sipCallCancel" differs.
        val type = CallUserCancelResponseTypeToken().type
        val paramsHolder = ParamsHolder(null, null, null, body)
        val request = networkApi.networkConfiguration.createPostRequest(paramsHolder, actionDispatcher)
        val responseParser = GpayResponseParser(networkApi, type, 15)
        return request.map(GpayFunctionAdapter(0, responseParser)).ignoreElement()
    }
}
