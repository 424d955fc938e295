/*
 * Sends the client's signature request for a credit limit document and follows it to the result
 * screen. onButtonClick posts action client_signature, using ECP when the clSmartID option is
 * chosen and OTP for any other option. If the response needs no confirmation, it navigates to the
 * result right away. Otherwise Smart ID posts its data to startKepData and waits for the fragment
 * to report a status through kepStatus, while OTP starts an external confirm flow whose result
 * returns through authActivityResultLauncher. Both paths end in checkStatus, which calls
 * checkByRef. They use replacedErrorManager, so a timeout shows the wait state and any other error
 * closes the screen.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf

import android.os.Bundle
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.r4
import io.reactivex.Single
import java.util.concurrent.TimeoutException
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.repositories.ResponseMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMarker
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepositoryImpl
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.ModelBAltTypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.ModelBTypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.cardsetting.utils.ConfirmFlowLauncher
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

class CreditLimitSignatureChoiceViewModel : BaseP24ViewModel(), LauncherProvider {

    // The module is looked up eagerly, the dependency itself is resolved on first use
    private val repository: CreditLimitRepository by run {
        val typeHolder = TypeHolder(CreditLimitMarker::class, null)
        val module = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(CreditLimitMarker::class.java)
        lazy { module.getDependency(typeHolder) as CreditLimitRepository }
    }

    /**
     * Runs when the OTP confirm flow returns; the ref put into its arguments at launch is read
     * back here, and if it is missing the status check is skipped.
     */
    private val authActivityResultLauncher: AuthProvider = r4.b(errorManager) { result ->
            val ref = result.arguments?.getString(ConfirmLaunchArgs.REF) ?: return@b
            checkStatus(ref)
        }


    /**
     * Carries the Smart ID request to the fragment as JSON text, for example
     * {"clientId":"…","operationId":"…"}.
     */
    val startKepData = SingleLiveData<String>()

    /**
     * Set on the first button click and never cleared here, so it stays true even if the request
     * fails.
     */
    var confirmWasStart = false
    /**
     * Replaced on every subscription to runSmartId; only the latest listener can complete a
     * request.
     */
    var kepStatus: PdfStatusListener? = null

    /**
     * Used only for the Smart ID run and the status check; the first signature request passes no
     * manager and so uses the default errorManager.
     */
    private val replacedErrorManager: ErrorManager = errorManager.replace {
        extendErrors(TimeoutException::class to { error: Throwable -> handleTimeoutError(error as TimeoutException) })
        defaultError {
            errorData.postValue(Message.Res(R.string.service_error))
            closeScreenData.postValue(Unit)
        }
    }

    fun onButtonClick(
        clickId: Int,
        ref: String
    ) {
        confirmWasStart = true
        // Either branch builds the same body except for typeSign (ECP or OTP), plus the matching
        // response type token and mapper argument (29 or 28).
        val target: Single<CreditLimitResponse> = when (clickId == R.id.clSmartID) {
            true -> {
                val repositoryImpl = repository as CreditLimitRepositoryImpl
                val params = mapOf(
                    "action" to "client_signature",
                    "ref" to ref,
                    "typeSign" to "ECP",
                    "scheme" to "4"
                )
                val networkApi = repositoryImpl.netApi
                val body: JSONObject =
                    if (params is JSONObject) params else JSONObject(networkApi.parser.convertToJsonText(params))
                val type = ModelBTypeToken().type
                n0.i(networkApi, ParamsHolder("cardcreditlimit", null, null, body), null, type)
                    .map(CreditLimitMapper(0, ResponseMapper(networkApi, type, 29))).map { it as CreditLimitResponse }
            }
            false -> {
                val repositoryImpl = repository as CreditLimitRepositoryImpl
                val params = mapOf(
                    "action" to "client_signature",
                    "ref" to ref,
                    "typeSign" to "OTP",
                    "scheme" to "4"
                )
                val networkApi = repositoryImpl.netApi
                val body: JSONObject =
                    if (params is JSONObject) params else JSONObject(networkApi.parser.convertToJsonText(params))
                val type = ModelBAltTypeToken().type
                n0.i(networkApi, ParamsHolder("cardcreditlimit", null, null, body), null, type)
                    .map(CreditLimitMapper(0, ResponseMapper(networkApi, type, 28))).map { it as CreditLimitResponse }
            }
        }
        // The handler receives the clickId and ref again so the follow-up step can tell Smart ID
        // from OTP.
        startRequest(target) { response: CreditLimitResponse ->
            handleButtonClickResult(clickId, ref, response)
        }
    }

    private fun handleTimeoutError(error: TimeoutException) {
        // Opens the result screen with the repository's wait state instead of an error.
        getNavRouter2().navigate(
            CreditLimitNav.result,
            (repository as CreditLimitRepositoryImpl).buildWaitState(),
            animation = SlideHorizontalAnim
        )
    }

    private fun handleButtonClickResult(clickId: Int, ref: String, response: CreditLimitResponse) {
        if (response.isConfirmationRequired()) {
            if(clickId == R.id.clSmartID) {

                val clientId = response.acskClient
                val operationId = response.acskOperation
                // Smart ID failures arrive as a plain Throwable carrying the status, not a
                // TimeoutException, so they reach defaultError and close the screen.
                startRequest(
                    runSmartId(clientId, operationId),
                    { checkStatus(ref) },
                    replacedErrorManager
                )
            } else {
                val args = Bundle()
                // Stored under ConfirmLaunchArgs.REF so the launcher callback can read the ref
                // back after the flow returns.
                args.putString(ConfirmLaunchArgs.REF, ref)
                ConfirmFlowLauncher.launch(
                    response.confirmRef,
                    authActivityResultLauncher,
                    arguments = args
                )
            }
        } else {
            navigateToResult(response, ref)
        }
    }

    private fun checkStatus(ref: String) {
        startRequest(
            (repository as CreditLimitRepositoryImpl).checkByRef(ref),
            { response: CreditLimitResponse ->
                handleCheckStatusResult(ref, response)
            },
            replacedErrorManager
        )
    }

    private fun handleCheckStatusResult(ref: String, response: CreditLimitResponse) {
        navigateToResult(response, ref)
    }

    private fun navigateToResult(response: CreditLimitResponse, ref: String) {
        // Mutates the response so the result screen receives the ref it was started with.
        response.ref = ref
        getNavRouter2().navigate(CreditLimitNav.result, response, animation = SlideHorizontalAnim)
    }

    private fun runSmartId(
        clientId: String,
        operationId: String
    ): Single<String> {
        // The listener is set before the JSON is posted, so a reply from the fragment always finds
        // it. The Single succeeds only on the exact status "kep_success"; any other string fails
        // it with that status as the message.
        return Single.create<String> { emitter ->
            val json = JSONObject()
            json.put("clientId", clientId)
            json.put("operationId", operationId)

            kepStatus = object : PdfStatusListener {
                override fun kepStatus(status: String) {
                    if (status == "kep_success") {
                        emitter.onSuccess(status)
                    } else {
                        emitter.onError(Throwable(status))
                    }
                }
            }
            startKepData.postValue(json.toString())
        }
    }

    override fun getActivityResultLaunchers(): List<AuthProvider> {
        // The one launcher the OTP confirm path needs, passed to ConfirmFlowLauncher.launch.
        return listOf(authActivityResultLauncher)
    }

    object ConfirmLaunchArgs {

        /**
         * The same key is used to write the ref before the confirm flow and to read it back in the
         * launcher callback.
         */
        const val REF = "ref"
    }
}
