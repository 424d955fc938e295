/*
 * Drives the credit limit change screen by turning a validated amount into a "change" request
 * whose direction, "up" or "down", comes from comparing it with the current limit. The parsed
 * response is saved on the repository and then goes either into the confirmation flow or straight
 * to navigateToResult, which opens the document-signing or result screen.
 * confirmActivityResultHolder is built with a callback that runs checkStatusChangeLimit, so after
 * confirmation the status is fetched by ref and routed through navigateToResult as well. Every
 * request uses an error manager that sends timeouts to the result screen with the repository's
 * wait state.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.r4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.gson.reflect.TypeToken
import dynamic.components.ValidatableComponent
import dynamic.components.elements.money.MoneyComponentContract
import java.util.concurrent.TimeoutException
import org.json.JSONObject
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.cardsetting.utils.ConfirmFlowLauncher
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

class CreditLimitViewModel(private val creditLimitInputModel: CreditLimitInputModel) :
    BaseP24ViewModel(), LauncherProvider {

    private val creditLimitInfo = creditLimitInputModel.creditLimitInfo

    // Resolved lazily from the first DI module that provides the repository
    private val repository: CreditLimitRepository by run {
        val typeHolder = TypeHolder(CreditLimitMarker::class, null)
        // run executes while the view model is being constructed, so a missing module throws at
        // construction; only the getDependency call waits for first access.
        val neededModule = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(CreditLimitMarker::class.java)
        lazy { neededModule.getDependency(typeHolder) as CreditLimitRepository }
    }

    /**
     * Builds a new extended ErrorManager on each call, so every request and the confirm holder get
     * their own instance.
     */
    private fun getGetErrorManager(): ErrorManager = getErrorManager().extend {
        /*
        extend коли є спільна обробка помилки для цього ErrorManager
         */
        val onTimeout: (TimeoutException) -> Unit = {
            getNavRouter2().navigate(CreditLimitNav.result, repository.buildWaitState(), animation = SlideHorizontalAnim)
        }
        // The handler is keyed by TimeoutException, so the cast back from Throwable matches the
        // errors routed here.
        extendErrors(TimeoutException::class to { error: Throwable -> onTimeout(error as TimeoutException) })
    }

    /**
     * Sends no request; the decrease screen gets the full input model together with the chosen
     * amount.
     */
    fun decreaseLimit(selectedLimit: Double) {
        getNavRouter2().navigate(
            CreditLimitNav.decrease,
            DecreaseLimitModel(creditLimitInputModel, selectedLimit),
            animation = SlideHorizontalAnim,
        )
    }

    fun onClickSaveNewLimit(moneyComponent: ValidatableComponent<MoneyComponentContract.MoneyValue>) {
        // An invalid amount stops here, so no request is sent.
        if (!moneyComponent.validate()) return

        // Relies on a component that passed validation having a non-null amount; a null amount
        // throws here.
        changeCreditLimit(moneyComponent.data.amount!!)
    }

    private fun changeCreditLimit(selectedLimit: Double) {
        val repositoryImpl = repository as CreditLimitRepositoryImpl
        val ref = creditLimitInfo.ref
        val currentLimit = creditLimitInfo.currentLimit.toDoubleOrZero()
        // Equal amounts count as "down": with a current limit of "5000", choosing 7000 gives "up"
        // and choosing 5000 gives "down". A current limit that converts to zero makes any positive
        // amount "up".
        val operation = if (selectedLimit > currentLimit) "up" else "down"
        val params = mapOf(
            "action" to "change",
            "selectedLimit" to selectedLimit,
            "operation" to operation,
            "scheme" to "4",
            "ref" to ref,
        )
        val api = repositoryImpl.netApi
        val body = if (params is JSONObject) params else JSONObject(api.parser.convertToJsonText(params))
        val type = object : TypeToken<CreditLimitResponse>() {}.type
        // The raw result is parsed into CreditLimitResponse and saved as lastResponse before
        // confirm receives it; failures, including timeouts, go to the extended error manager.
        n0.i(api, ParamsHolder("cardcreditlimit", null, null, body), null, type)
            .map { api.parser.parseByType<CreditLimitResponse>(it, type) }
            .doOnSuccess { repositoryImpl.lastResponse = it }
            .startRequest({ confirm(it) }, getGetErrorManager())
    }

    private fun checkStatusChangeLimit() {
        // Goes straight to navigateToResult rather than confirm, so a status check never starts
        // another confirmation.
        repository.checkByRef(creditLimitInfo.ref)
            .startRequest({ navigateToResult(it) }, getGetErrorManager())
    }

    private fun confirm(model: CreditLimitResponse) {
        // When PDF documents are needed, confirmation is skipped even if it is required, and
        // navigateToResult sends the user to document signing.
        if (model.isConfirmationRequired() && !model.isPdfDocumentsNeeded) {
            ConfirmFlowLauncher.launch(
                model.confirmRef,
                confirmActivityResultHolder,
                object : InitListener {
                    // Progress is shown only while the confirm flow is starting.
                    override fun onStartInit() = progress(true)
                    override fun onStopInit() = progress(false)
                },
            )
        } else {
            navigateToResult(model)
        }
    }

    /**
     * Returns a new list on each call, holding only the confirm holder.
     */
    override fun getActivityResultLaunchers(): MutableList<AuthProvider> =
        mutableListOf(confirmActivityResultHolder)

    private fun navigateToResult(model: CreditLimitResponse) {
        if (model.isPdfDocumentsNeeded) {
            // No animation is passed here, unlike the result navigations.
            getNavRouter2().navigate(
                CreditLimitNav.doc_sign,
                params = V.a(
                    mapOf(
                        "ref" to model.ref,
                        "documentsForReviewByClient" to model.documentsForReview,
                        "possibleTypesOfSignature" to model.possibleTypesOfSignature,
                    )
                ),
            )
        } else {
            getNavRouter2().navigate(CreditLimitNav.result, model, animation = SlideHorizontalAnim)
        }
    }

    /**
     * Built once at construction with its own error manager; its callback re-checks the change
     * status by the same creditLimitInfo.ref.
     */
    private val confirmActivityResultHolder = r4.b(getGetErrorManager()) { checkStatusChangeLimit() }
}
