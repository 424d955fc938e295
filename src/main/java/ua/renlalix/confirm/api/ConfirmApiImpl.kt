/*
 * Builds confirmation form posts and sends them through ConfirmNetwork.api. Each path goes under
 * "confirm/service", with "/ext" added for PUBLIC. Most senders pass through preparePostRequest,
 * which adds the current ref and action "submit" to a type and one or two values. sendCardPin
 * chains four steps: a first post with a generated key, a wait on the subject from
 * setNewDataArrivedSubject for a pin entry with a reference, storing the encrypted pin under that
 * reference, and a second post linking the card to it. The subject must be set before the first
 * post succeeds, and ref is read each time a request map is built.
 */
package ua.renlalix.confirm.api

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import ua.renlalix.confirm.ConfirmCheckBean
import ua.renlalix.confirm.PrivacyLevel
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.api.CommonApi
import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.confirmcore.shared.HdnUtil

/**
 * Api implementation class for Confirm backend protocol.
 * Uses specific PATH_PREFIX and endpoints for public and private confirm methods.
 *
 * @constructor
 * Create Confirm api with configuring part of backend paths
 * @param confirmType - configures path prefix by confirm chosen behaviour - public or private
 *
 */

class ConfirmApiImpl(private val confirmType: PrivacyLevel) : ConfirmApi {

    /** The second post of the pin: links the card [cardId] to the pin stored under [hdnRef]. */
    private fun sendPinReference(cardId: String, hdnRef: String): Single<ConfirmCheckBean> =
        ConfirmNetwork.api.post<ConfirmCheckBean>(
            getFullPath(PATH_ACTION_SUBMIT),
            mapOf(
                "action" to ACTION_SUBMIT,
                "cardId" to cardId,
                "type" to "pin",
                "value2" to hdnRef,
                "ref" to (ref ?: "")
            )
        )

    companion object {
        /** The pin was stored under [hdnRef]; the reference goes on to the second post. */
        @JvmStatic
        fun onHdnSetResponse(hdnRef: String, @Suppress("UNUSED_PARAMETER") response: HdnUtil.HdnSetResponse): String = hdnRef

        /** The pin screen's reference [hdnRef] arrived: the card [cardId] is linked to it. */
        @JvmStatic
        fun onValueReceived(api: ConfirmApiImpl, cardId: String, hdnRef: String): Single<ConfirmCheckBean> =
            api.sendPinReference(cardId, hdnRef)

        private const val BASE_PATH_PRIVATE = "confirm/service"
        private const val PATH_PREFIX_EXT = "/ext"
        const val PATH_ACTION_SUBMIT = "submit"
        const val PATH_ACTION_CHECK = "check"
        const val PATH_ACTION_CANCEL = "cancel"
        const val ACTION_SUBMIT = "submit"

        // The when covers both privacy levels. PRIVATE gives "confirm/service" and PUBLIC gives
        // "confirm/service/ext".
        private fun getBasePath(confirmType: PrivacyLevel): String {
            return when (confirmType) {
                PrivacyLevel.PRIVATE -> BASE_PATH_PRIVATE
                PrivacyLevel.PUBLIC -> BASE_PATH_PRIVATE + PATH_PREFIX_EXT
            }
        }

        // The base path and action are joined with a slash. For example, PUBLIC with
        // PATH_ACTION_CHECK gives "confirm/service/ext/check".
        internal fun getFullPath(confirmType: PrivacyLevel, pathAction: String) =
            getBasePath(confirmType) + '/' + pathAction
    }

    /**
     * Every request carries this reference; while it is null, an empty string is sent.
     */
    var ref: String? = null
    /**
     * Reading this before setNewDataArrivedSubject throws UninitializedPropertyAccessException,
     * which sendCardPin's chain then wraps in PinBlockException.
     */
    private lateinit var newDataArrivedSubject: Subject<ScreenData>
    private fun getFullPath(pathAction: String) = getFullPath(confirmType, pathAction)

    /**
     * Builds the shared form of ref, action, type and value, and adds "value2" only when
     * actionValue2 is not null. For example, sendOtpPassword("1234", false) posts ref, action
     * "submit", type "sms" and value "1234" with no value2.
     */
    private fun preparePostRequest(actionType: String, actionValue: String, actionValue2: String? = null): Single<ConfirmCheckBean> {
        val requestParam = mutableMapOf<String, String>(
            "ref" to (ref.orEmpty()),
            "action" to ACTION_SUBMIT,
            "type" to actionType,
            "value" to actionValue
        ).apply { actionValue2?.let { this.put("value2", it) } }
        return ConfirmNetwork.api.post<ConfirmCheckBean>(
            getFullPath(PATH_ACTION_SUBMIT),
            requestParam
        )
    }

    override fun sendStaticPassword(password: String, doOnStart: Boolean): Single<ConfirmCheckBean> {
        val actionType = "password"
        val actionValue = password
        return preparePostRequest(actionType, actionValue)
    }

    override fun sendFingerprintPassword(fingerprintPassword: String, autocomplete: Boolean)
        : Single<ConfirmCheckBean> {
        val actionType = "password"
        val actionValue = fingerprintPassword
        // The fixed second value is the only field separating this request from
        // sendStaticPassword, which also sends type "password".
        val actionValue2 = "fingerprint_password"
        return preparePostRequest(actionType, actionValue, actionValue2)
    }

    override fun sendCardPin(cardId: String, pincode: String): Single<ConfirmCheckBean> {
        // The same HdnUtil instance both makes the key and later sends the encrypted pin, so both
        // steps share one instance.
        val util = HdnUtil()
        val key = util.generateKey()
        // The encrypted pin stays local; the first post carries only the key.
        val encrypt = util.encrypt(pincode, key)
        val jsonArguments = mapOf(
            "action" to ACTION_SUBMIT,
            "cardId" to cardId,
            "value" to key,
            "ref" to (ref ?: ""),
            "type" to "pin"
        )
        // The wait takes the first pin ScreenData whose PinInputModel has a non-null ref. A
        // non-PinInputModel input fails the cast, and a subject that completes with no match fails
        // in firstOrError. These errors and any failed post all become PinBlockException.
        return ConfirmNetwork.api.post<ConfirmCheckBean>(
            getFullPath(PATH_ACTION_SUBMIT),
            jsonArguments
        )
            // Waits for the PIN screen to deliver its HDN reference
            .flatMap { _ ->
                newDataArrivedSubject
                    .subscribeOn(Schedulers.io())
                    .filter { it.commandType == "pin" }
                    .map { it.inputModel as PinInputModel }
                    .filter { it.ref != null }
                    .map { it.ref }
                    .firstOrError()
            }
            .flatMap { hdnRef ->
                util.hdnSetDataRequest(hdnRef, encrypt).map { onHdnSetResponse(hdnRef, it) }
            }
            .flatMap { hdnRef -> onValueReceived(this, cardId, hdnRef) }
            .onErrorResumeNext { err ->
                Single.error(CommonApi.PinBlockException(err))
            }
    }

    override fun sendOtpPassword(smsIncomingPassword: String, doOnStart: Boolean): Single<ConfirmCheckBean> {
        val actionType = "sms"
        val actionValue = smsIncomingPassword
        // With doOnStart true, value2 is "autocomplete"; otherwise it is left out.
        val actionValue2 = if (doOnStart) "autocomplete" else null
        return preparePostRequest(actionType, actionValue, actionValue2)
    }

    /**
     * The returned Single never emits or errors, so a subscriber gets no result. sendEmailForm,
     * sendIntegrity and sendIntegrityError work the same way.
     */
    override fun requestForgetPasswordForm(): Single<ConfirmCheckBean> = Single.never()

    override fun sendEmailForm(email: String): Single<ConfirmCheckBean> = Single.never()

    override fun sendCaptcha(captchaTokenResult: String): Single<ConfirmCheckBean> =
        preparePostRequest("googlecaptcha", captchaTokenResult)

    /**
     * The old command is sent as the type, with a fixed value and the new command as value2. For
     * example, ("sms", "call3digits") posts type "sms", value "alternate_dialog_start" and value2
     * "call3digits".
     */
    override fun requestAlternateForm(oldCommandString: String, alternateCommandString: String): Single<ConfirmCheckBean> =
        preparePostRequest(oldCommandString, "alternate_dialog_start", alternateCommandString)

    override fun sendIvr3Digits(ivr3Digits: String): Single<ConfirmCheckBean> =
        preparePostRequest("call3digits", ivr3Digits)

    /**
     * Both calls share type "faceon", and the value picks the step. Here consent true adds value2
     * "consentBioTrue", while false omits it.
     */
    override fun createFaceOnSession(isUserConsentToProceedWithBio: Boolean): Single<ConfirmCheckBean> {
        val actionType = "faceon"
        val actionValue = "start"
        val actionValue2 = if (isUserConsentToProceedWithBio) "consentBioTrue" else null
        return preparePostRequest(actionType, actionValue, actionValue2)
    }

    override fun faceOnRekognitionEnded(): Single<ConfirmCheckBean> {
        val actionType = "faceon"
        val actionValue = "check"
        return preparePostRequest(actionType, actionValue)
    }

    override fun sendCvvAndExpDate(cvv: String, expDate: String): Single<ConfirmCheckBean> {
        val actionType = "cvv"
        val actionValue = cvv
        // The expiry and cvv are joined with a pipe. For example, expDate "E" and cvv "123" give
        // value2 "E|123".
        val actionValue2 = "$expDate|$cvv"
        return preparePostRequest(actionType, actionValue, actionValue2)
    }

    override fun sendIntegrity(token: String): Single<ConfirmCheckBean> = Single.never()

    override fun sendIntegrityError(errorMessage: String): Single<ConfirmCheckBean> = Single.never()

    /**
     * This must run before sendCardPin's chain reaches its wait step, because the wait reads this
     * subject.
     */
    fun setNewDataArrivedSubject(newDataArrivedSubject: Subject<ScreenData>) {
        this.newDataArrivedSubject = newDataArrivedSubject
    }

    /**
     * Cancel sends only the ref, to the cancel path.
     */
    override fun sendCancelRequest(): Single<ConfirmCheckBean> =
        ConfirmNetwork.api.post<ConfirmCheckBean>(
            getFullPath(PATH_ACTION_CANCEL),
            mapOf("ref" to (ref ?: ""))
        )


    /**
     * Status uses the check path and reads the reply as a raw String rather than a
     * ConfirmCheckBean.
     */
    internal fun sendStatusRequest(): Single<String> =
        ConfirmNetwork.api.post<String>(
            getFullPath(PATH_ACTION_CHECK),
            mapOf("ref" to (ref ?: ""))
        )

}
