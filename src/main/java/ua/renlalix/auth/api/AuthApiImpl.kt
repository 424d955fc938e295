/*
 * Sends each step of a login flow to the auth server as a JSON post and returns the reply as a
 * JSONObject. Most form methods build the same body: their own fields first, then cmd naming the
 * form, fingerprint, the last known latitude and longitude from LocationHelper, and action. That
 * body goes out through n0.i on networkApi, and the reply is mapped through a GpayFunctionAdapter
 * wrapping a ResponseParser, then cast. networkApi must be set before any call. sendCardPin also
 * needs commandChildNewDataArrived, because it waits there for the pin screen's reference before
 * making two further requests.
 */
package ua.renlalix.auth.api

import android.location.Location

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.X
import com.google.gson.reflect.TypeToken

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type

import org.json.JSONException
import org.json.JSONObject

import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.ap24v6.wallet.list.ResponseParser
import ua.renlalix.confirmcore.api.CommonApi
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.confirmcore.shared.HdnUtil
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.NetworkRequest
import ua.renlalix.core.network.helpers.ParamsHolder

class AuthApiImpl : CommonApi<JSONObject> {
    var pendingId: Long? = null
    lateinit var resultSubject: io.reactivex.subjects.PublishSubject<Any>

    /** The screens that the auth flow opens; the pin request waits here for the pin screen's data. */
    lateinit var commandChildNewDataArrived: io.reactivex.subjects.Subject<ScreenData>

    /**
     * Asks the auth server for the current state of the flow of [login] (a GET with the login as
     * query); the answer is its JSON text.
     */
    fun sendStatusRequest(login: String): Single<String> =
        networkApi.networkConfiguration.requestGet(
            NetworkRequest(null, null, mapOf("login" to login), null),
            null,
            String::class.java
        )
    /**
     * lateinit, and every request method in this class reads it, so calling any of them before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var networkApi: NetworkApi

    /**
     * JSONException can come from the JSONObject constructor if convertToJsonText returns text
     * that is not a JSON object; the annotation exposes it to Java callers.
     */
    @Throws(JSONException::class)
    override fun sendCaptcha(captchaTokenResult: String): Single<JSONObject> {
        val extra = mapOf("captcha" to captchaTokenResult)
        // LinkedHashMap iterates in insertion order, so the caller's fields come before cmd,
        // fingerprint, lat, lon and action. A caller field with one of those keys would be
        // overwritten by the later put. For example, captcha X gives the order captcha,
        // cmd=show_captcha_form, fingerprint, lat, lon, action=submit.
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "show_captcha_form"
        params["fingerprint"] = ""
        // The body is built when this method is called, not when the returned Single is
        // subscribed, so a later subscriber still sends the location read at call time.
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        // The anonymous TypeToken subclass captures JSONObject as a reflective Type, which is
        // handed to both n0.i and ResponseParser.
        val type: Type = object : TypeToken<JSONObject>() {}.type
        // The last argument of ResponseParser differs per method (6 here; 4, 10, 1, 2, 18, 20, 15,
        // 16, 14, 3, 7 and 17 elsewhere). The final map throws ClassCastException if the parsed
        // result is not a JSONObject.
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 6)))
            .map { it as JSONObject }
    }

    /**
     * No caller fields are added here. The form is show_static_password_form, as for password
     * submission, but action is go_to_change_password instead of submit.
     */
    override fun requestForgetPasswordForm(): Single<JSONObject> {
        val params = LinkedHashMap<String, Any>()
        params["cmd"] = "show_static_password_form"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "go_to_change_password"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 4)))
            .map { it as JSONObject }
    }

    override fun sendEmailForm(email: String): Single<JSONObject> {
        val extra = mapOf("email" to email)
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "show_email_form"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 10)))
            .map { it as JSONObject }
    }

    /**
     * message is consentBioTrue only when consentBio is true and an empty string otherwise; value
     * is always start.
     */
    override fun createFaceOnSession(consentBio: Boolean): Single<JSONObject> {
        val extra = mapOf("message" to if (consentBio) "consentBioTrue" else "", "value" to "start")
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "show_faceon_form"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 1)))
            .map { it as JSONObject }
    }

    /**
     * Posts to the same show_faceon_form as createFaceOnSession, with value check in place of
     * start and no message field.
     */
    override fun faceOnRekognitionEnded(): Single<JSONObject> {
        val extra = n0.n("value", "check")
        val params = LinkedHashMap<String, Any>()
        if (!extra.isEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "show_faceon_form"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 2)))
            .map { it as JSONObject }
    }

    /**
     * autocomplete is put into the map as a Boolean, so it is serialized as true or false next to
     * the password string.
     */
    override fun sendOtpPassword(smsIncomingPassword: String, autocomplete: Boolean): Single<JSONObject> {
        val extra = mapOf("sms_incoming_password" to smsIncomingPassword, "autocomplete" to autocomplete)
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "show_sms_form"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 18)))
            .map { it as JSONObject }
    }

    /**
     * Same cmd as sendFingerprintPassword; the two differ only in carrying static_password rather
     * than fingerprint_password, and in their ResponseParser argument.
     */
    override fun sendStaticPassword(password: String, asLegalPerson: Boolean): Single<JSONObject> {
        val extra = mapOf("static_password" to password, "as_legal_person" to asLegalPerson)
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "show_static_password_form"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 20)))
            .map { it as JSONObject }
    }

    @Throws(JSONException::class)
    override fun sendIntegrity(token: String): Single<JSONObject> {
        val extra = mapOf("token" to token)
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "integrity"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 15)))
            .map { it as JSONObject }
    }

    override fun sendIntegrityError(errorMessage: String): Single<JSONObject> {
        val extra = mapOf("message" to errorMessage)
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "integrity"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 16)))
            .map { it as JSONObject }
    }

    override fun sendFingerprintPassword(fingerprintPassword: String, asLegalPerson: Boolean): Single<JSONObject> {
        val extra = mapOf("fingerprint_password" to fingerprintPassword, "as_legal_person" to asLegalPerson)
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "show_static_password_form"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 14)))
            .map { it as JSONObject }
    }

    /**
     * The body holds only action set to alternateCommandString, with no cmd, fingerprint or
     * location fields.
     */
    override fun requestAlternateForm(oldCommandString: String, alternateCommandString: String): Single<JSONObject> {
        val api = networkApi
        val params = n0.n("action", alternateCommandString)
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 3)))
            .map { it as JSONObject }
    }

    /**
     * Steps run strictly in order, and any one failing stops the rest. The pin never goes into the
     * form body: only the generated key and cardId are sent there.
     */
    override fun sendCardPin(cardId: String, pincode: String): Single<JSONObject> {
        val hdnUtil = HdnUtil()
        // The same hdnUtil instance that generates the key is used later for hdnSetDataRequest, so
        // key and encrypted pin come from one object.
        val hashKey = hdnUtil.generateKey()
        var encrypt = hdnUtil.encrypt(pincode, hashKey)

        // The generated key is sent with the form; the encrypted pin is used by a later step.
        val extra = mapOf("cardId" to cardId, "hash" to hashKey)
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "show_pin_form"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type

        // commandChildNewDataArrived is subscribed only after the form reply arrives, so
        // ScreenData pushed earlier is missed unless the Subject replays it. Only the first
        // show_pin_form item with a non-empty ref is taken, and a null ref counts as empty. A
        // show_pin_form item whose inputModel is not a PinInputModel throws ClassCastException. If
        // the Subject completes first, firstOrError fails with NoSuchElementException. Every such
        // error, and any error from the requests, reaches the caller wrapped in
        // CommonApi.PinBlockException.
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 7)))
            // Waits for the pin screen to deliver its HDN reference
            .flatMap { _ ->
                commandChildNewDataArrived
                    .subscribeOn(Schedulers.io())
                    .filter { it.commandType == "show_pin_form" }
                    .map { (it.inputModel as PinInputModel).ref ?: "" }
                    .filter { it.isNotEmpty() }
                    .firstOrError()
            }
            // The encrypted pin goes to the HDN service under that reference
            .flatMap { hdnRef -> hdnUtil.hdnSetDataRequest(hdnRef, encrypt).map { hdnRef } }
            // The second post links the card to the reference
            .flatMap { hdnRef -> TransferLambda(17, this, cardId).invoke(hdnRef) as Single<*> }
            .onErrorResumeNext { err: Throwable -> Single.error(CommonApi.PinBlockException(err)) }
            .map { it as JSONObject }
    }

    /**
     * Same body layout as the other single-field forms, with ivr3Digits sent as a string under
     * ivr_3digits.
     */
    override fun sendIvr3Digits(ivr3Digits: String): Single<JSONObject> {
        val extra = mapOf("ivr_3digits" to ivr3Digits)
        val params = LinkedHashMap<String, Any>()
        if (extra.isNotEmpty()) {
            params.putAll(extra)
        }
        params["cmd"] = "show_ivr_3digits_form"
        params["fingerprint"] = ""
        val lastLocation: Location = LocationHelper.lastLocation
        params["lat"] = lastLocation.latitude
        params["lon"] = lastLocation.longitude
        params["action"] = "submit"
        val api = networkApi
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, null, null, body), null, type)
            .map(GpayFunctionAdapter(3, ResponseParser(api, type, 17)))
            .map { it as JSONObject }
    }

    /**
     * Unlike the form methods, this post carries a query pt taken from X.a().pageToken, the value
     * AuthApiFactory stores from its cookie. A null pageToken is sent as an empty string. The post
     * also carries a Cookie header from X.a().buildCookieHeader(). The reply is parsed by
     * api.parser directly rather than through ResponseParser.
     */
    override fun sendCancelRequest(): Single<JSONObject> {
        val api = networkApi
        val bean = AuthCancelBean()
        val pt = X.a().pageToken
        val query = n0.n("pt", pt ?: "")
        val headers = n0.n("Cookie", X.a().buildCookieHeader())
        val body = JSONObject(api.parser.convertToJsonText(bean))
        val type: Type = object : TypeToken<JSONObject>() {}.type
        return n0.i(api, ParamsHolder(null, headers, query, body), null, type)
            .map(GpayFunctionAdapter(3, { response: String -> api.parser.convertFromJsonText(response, type) }))
            .map { it as JSONObject }
    }
}

/**
 * Its single property, action, defaults to cancel and is the only content the parser turns into
 * the cancel body.
 */
class AuthCancelBean(val action: String = "cancel")
