/*
 * A view model for the screen that shows the result of a credit limit change. The response passed
 * in is published through resultData, and the two button handlers branch on its isCompromise and
 * isAdditionalInfo flags. Approving either opens document signing or starts the confirm flow. That
 * flow's auth result triggers a status check by ref, and any exception during that check publishes
 * the repository's wait state instead. The smart ID result can also trigger the same status check.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.a4
import com.google.android.gms.internal.mlkit_vision_common.r4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.EmploymentType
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
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

class CreditLimitResultViewModel(private val creditLimitChangeResult: CreditLimitResponse) : BaseP24ViewModel(), LauncherProvider {

    // Resolved lazily from the first DI module that provides the repository
    private val repositoryImp: CreditLimitRepository by run {
        val typeHolder = TypeHolder(CreditLimitMarker::class, null)
        // Only the module lookup runs during construction, and it throws dependencyError if no
        // module contains the marker. The cast to CreditLimitRepository waits until the first use.
        val neededModule = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(CreditLimitMarker::class.java)
        lazy { neededModule.getDependency(typeHolder) as CreditLimitRepository }
    }

    /**
     * Starts the confirm flow for the given ref and shows progress while it initialises. The
     * outcome arrives through confirmAuthResultHolder.
     */
    private fun confirm(ref: String) {
        ConfirmFlowLauncher.launch(
            ref,
            confirmAuthResultHolder,
            object : InitListener {

                override fun onStartInit() {
                    progress(true)
                }

                override fun onStopInit() {
                    progress(false)
                }
            }
        )
    }

    /**
     * It is built with the error manager that falls back to the wait state, and with a callback
     * that runs checkStatusChangeLimit.
     */
    private val confirmAuthResultHolder: AuthProvider =
        r4.b(replacedErrorManager, { checkStatusChangeLimit() })

    /**
     * Exposes the holder through LauncherProvider so that the confirm flow's result can be
     * delivered back to this view model.
     */
    override fun getActivityResultLaunchers(): List<AuthProvider> =
        listOf(confirmAuthResultHolder)

    val resultData = MutableLiveData<CreditLimitResponse>()

    init {
        // postValue delivers the value asynchronously, so resultData.value can still be null for a
        // moment. Both button handlers return early while it is.
        resultData.postValue(creditLimitChangeResult)
    }

    /**
     * Each access builds a new manager from errorManager. In that manager, any Exception posts the
     * repository's wait state to resultData.
     */
    private val replacedErrorManager: ErrorManager
        get() = errorManager.replace {
            val errorFun: (Exception) -> Unit = {
                resultData.postValue(repositoryImp.buildWaitState())
            }
            extendErrors(Exception::class to { error: Throwable -> errorFun(error as Exception) })
        }

    /**
     * Asks for the current status by the original ref. The original tag is copied onto the new
     * response before it replaces the shown result.
     */
    private fun checkStatusChangeLimit() {
        repositoryImp.checkByRef(creditLimitChangeResult.ref)
            .startRequest(
                {
                    it.tag = creditLimitChangeResult.tag
                    resultData.postValue(it)
                },
                errorManager.replace {
                    val errorFun: (Exception) -> Unit = {
                        resultData.postValue(repositoryImp.buildWaitState())
                    }
                    extendErrors(Exception::class to { error: Throwable -> errorFun(error as Exception) })
                }
            )
    }

    /**
     * Only "kep_success" triggers the status check. Any other value, null included, is ignored.
     */
    fun smartIdResult(result: String?) {
        when (result) {
            "kep_success" ->
                repositoryImp.checkByRef(creditLimitChangeResult.ref)
                    .startRequest(
                        {
                            it.tag = creditLimitChangeResult.tag
                            resultData.postValue(it)
                        },
                        errorManager.replace {
                            val errorFun: (Exception) -> Unit = {
                                resultData.postValue(repositoryImp.buildWaitState())
                            }
                            extendErrors(Exception::class to { error: Throwable -> errorFun(error as Exception) })
                        }
                    )
        }
    }

    /**
     * Example: compromise goes to approveLimit. Not compromise but additional info opens that
     * step. Neither flag closes the screen.
     */
    fun onPrimaryButtonClick() {

        val creditLimitResponse = resultData.value ?: return
        if (!creditLimitResponse.isCompromise()) {

            if (creditLimitResponse.isAdditionalInfo()) {
                openAdditionalInfo()
            } else {
                closeScreenData.postValue(Unit)
            }

        } else {
            approveLimit()
            // Creates an InAppReviewManager when none is stored yet, then reports the credit_limit
            // service event. This happens right after the approval request is issued, without
            // waiting for its result.
            if (a4.a == null) {
                a4.a = InAppReviewManager()
            }
            a4.a?.applyServiceEvent("credit_limit")
        }
    }

    /**
     * Accepts the precalculated limit by sending precalc agree as true and additional info agree
     * as false. Errors fall back to the wait state.
     */
    private fun approveLimit() {

        repositoryImp.approveLimit(
            creditLimitChangeResult.ref,
            isAdditionalInfoAgree = false,
            isPrecalcLimitAgree = true
        )
            .startRequest(
                {
                    // When signing is needed, the ref, the documents to review and the signature
                    // types are passed to the doc_sign route. Otherwise the confirm flow is used.
                    if (it.isPdfDocumentsNeeded) {
                        getNavRouter2().navigate(
                            CreditLimitNav.doc_sign,
                            params = V.a(
                                mapOf(
                                    "ref" to it.ref,
                                    "documentsForReviewByClient" to it.documentsForReview,
                                    "possibleTypesOfSignature" to it.possibleTypesOfSignature
                                )
                            )
                        )
                    } else {
                        confirm(it.confirmRef)
                    }
                },
                replacedErrorManager
            )

    }

    /**
     * Sends the opposite flags to approveLimit. No error manager is passed here, unlike the other
     * requests.
     */
    private fun openAdditionalInfo() {
        repositoryImp.openAdditionalInfo(
            creditLimitChangeResult.ref,
            additionalInfoAgree = true,
            precalcLimitAgree = false
        )
            .startRequest {
                if (it.isPdfDocumentsNeeded) {
                    getNavRouter2().navigate(
                        CreditLimitNav.doc_sign,
                        params = V.a(
                            mapOf(
                                "ref" to it.ref,
                                "documentsForReviewByClient" to it.documentsForReview,
                                "possibleTypesOfSignature" to it.possibleTypesOfSignature
                            )
                        )
                    )
                } else {
                    getNavRouter2().navigate(
                        CreditLimitNav.additional_info,
                        AdditionalInfoData(it, EmploymentType.PERSONAL),
                        animation = SlideHorizontalAnim
                    )
                }
            }
    }

    /**
     * Example: a compromise response opens additional info. Any other response closes the screen.
     */
    fun onSecondaryButtonClick() {

        val creditLimitResponse = resultData.value ?: return

        if (creditLimitResponse.isCompromise()) {
            openAdditionalInfo()
            return
        }
        closeScreenData.postValue(Unit)
    }
}
