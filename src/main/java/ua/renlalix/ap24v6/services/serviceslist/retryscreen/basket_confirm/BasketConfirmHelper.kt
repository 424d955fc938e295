/*
 * Starts confirms for basket data and shows the result screens that follow them. paymentsConfirm
 * holds the loader whose callback turns a ConfirmSuccess into a success screen, and defaultConfirm
 * holds the confirm that handleServiceData starts. startConfirm is the one entry point that both
 * use. It packs the input data, together with any caller bundle, into the arguments passed on to
 * h4.a. showError and showSuccess both build a ResultScreenInputBean and send it through
 * showResult to the router. getActivityResultLaunchers hands all three result holders to the host
 * that registers them.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm

import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.StateMarker
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ConfirmServiceInputData
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.PaymentResultOutputData
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ResultScreenInputBean
import ua.renlalix.confirm.PrivacyLevel
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.orTrue
import ua.renlalix.p24core.auth.LauncherProvider
import unnamed.AuthViewModel
import unnamed.ConfirmFlowFactory

class BasketConfirmHelper(
    private val confirmFrontController: StateMarker,
    private val router: BasketConfirmNavigator
) : LauncherProvider {

    /**
     * Used only by the paymentsConfirm callback, to turn the confirm's result data into a
     * PaymentResultOutputData.
     */
    val jsonConverter: JsonConverter = JsonConverterFactory.getInstance()

    /**
     * The outcome is ignored: the confirmed service data is run again as a new confirm through
     * handleServiceData.
     */
    val resultHolder: AuthViewModel =
        ConfirmFlowFactory(1) { event: Any? ->
            handleServiceData((event as ConfirmEventWithArgs).arguments?.getString("serviceData"))
        }.createRetryRequest()

    /**
     * Built with a null callback, so this holder's outcome goes to CallbackAdapter and not to this
     * helper.
     */
    private val defaultConfirm = BasketConfirmDefault(this)
     val paymentsConfirm = BasketPaymentsLoader(this) { confirmResult, arguments ->
        // A confirmed payment shows the success screen for the confirmed input and the result the
        // confirm returned. Nothing is shown when the input is missing; an unconvertible result
        // counts as none.
        if (confirmResult is ConfirmSuccess) {
            // Reads back the entry that startConfirm always stores under this key. A missing or
            // wrongly typed value gives null, and then no screen is shown.
            val inputData = arguments?.getSerializable("confirmServiceInputData") as? ConfirmServiceInputData
            if (inputData != null) {
                // A null data field skips conversion, so showSuccess receives null and falls
                // through to its later branches.
                val result = confirmResult.data?.let {
                    jsonConverter.convertToPojoModel(it, PaymentResultOutputData::class.java)
                }
                showSuccess(inputData, result)
            }
        }
    }

    /**
     * A null string returns at once. The string is converted to ConfirmServiceInputData, and the
     * confirm starts only when the result has a non-null ref; otherwise an error is logged. The
     * raw string is kept in the bundle so that it can be read back under "serviceData".
     */
    fun handleServiceData(data: String?) {
        data ?: return
        val confirmBean = JsonConverterFactory.getInstance().convertToPojoModel(
            data, ConfirmServiceInputData::class.java
        )
        if (confirmBean?.ref != null)
            // defaultConfirm.helper is this same helper, because defaultConfirm was built with
            // this.
            defaultConfirm.helper.startConfirm(confirmBean, defaultConfirm.resultHolder, Bundle().apply {
                putString("serviceData", data)
            })
        else LoggerFactory.getInstance().e("ref is null")
    }

    /**
     * Builds a fresh bundle and passes it to h4.a, with the input's ref and flags. A null
     * showUiResult becomes true through orTrue. A confirmType of "public" or "private" maps to the
     * matching PrivacyLevel, and any other value, or null, passes null.
     */
    fun startConfirm(
        confirmServiceInputData: ConfirmServiceInputData,
        confirmActivityResultHolderWithArgs: AuthViewModel,
        bundle: Bundle?
    ) {
        val app = W3.a()
        h4.a(
            confirmFrontController,
            app,
            confirmServiceInputData.ref ?: "",
            confirmActivityResultHolderWithArgs,
            null,
            Bundle().apply {
                putSerializable("confirmServiceInputData", confirmServiceInputData)
                // The caller's bundle is merged after the input entry, so a caller key
                // "confirmServiceInputData" would replace it.
                bundle?.let { putAll(it) }
            },
            null,
            null,
            confirmServiceInputData.showUiResult.orTrue(),
            when {
                confirmServiceInputData.confirmType == "public" -> PrivacyLevel.PUBLIC
                confirmServiceInputData.confirmType == "private" -> PrivacyLevel.PRIVATE
                else -> null
            },
            232
        )
    }

    /**
     * Shows a failed result with the message as its title and every other field null.
     */
    fun showError(errorMessage: String) {
        showResult(
            ResultScreenInputBean(
                isSuccess = false,
                amount = null,
                currency = null,
                title = errorMessage,
                description = null,
                ref = null,
                descriptionAfterSuccess = null
            )
        )
    }

    fun showResult(bean: ResultScreenInputBean) {
        // The engine check only adds a log line; routing to the result screen happens either way.
        if (P24FlutterEngine.isReady) LoggerFactory.getInstance().d("CLOSE ALL FLUTTER SCREENS FROM BasketConfirm")
        router.start("result_screen", V.a(bean))
    }

    /**
     * Takes the first screen that fits. If the input has a success block, it supplies the amount,
     * currency, title and after-success text, and the description comes from the first returned
     * payment. With no success block, the first returned payment gives the amount, currency and
     * description, blanks fill any gaps, and the title is a fixed string. Otherwise a generic
     * screen with only a processing description is shown. For example, a null success and a result
     * with an empty payments list give the generic screen.
     */
    fun showSuccess(inputData: ConfirmServiceInputData, resultData: PaymentResultOutputData?) {
        showResult(
            (inputData.success?.let {
                ResultScreenInputBean(
                    isSuccess = true,
                    amount = it.amount?.toString(),
                    currency = it.currency,
                    title = it.title,
                    description = resultData?.payments?.firstOrNull()?.description,
                    ref = inputData.ref,
                    params = inputData.params,
                    descriptionAfterSuccess = it.description
                )
            } ?: resultData?.payments?.firstOrNull()?.let {
                ResultScreenInputBean(
                    isSuccess = true,
                    amount = it.amount ?: "",
                    currency = it.currency ?: "",
                    title = W3.a().getString(R.string.pay_status_send_info),
                    description = it.description ?: "",
                    ref = inputData.ref,
                    params = inputData.params,
                    descriptionAfterSuccess = null
                )
            } ?: ResultScreenInputBean(
                isSuccess = true,
                amount = null,
                currency = null,
                title = null,
                description = W3.a().getString(R.string.operation_sent_to_processing),
                ref = inputData.ref,
                params = inputData.params,
                descriptionAfterSuccess = null
            ))
        )
    }

    /**
     * Order is the helper's own holder, then the payments loader's, then the default confirm's.
     */
    override fun getActivityResultLaunchers(): List<AuthViewModel> {
        return mutableListOf<AuthViewModel>().apply {
            add(resultHolder)
            addAll(listOf(paymentsConfirm.resultHolder))
            addAll(listOf(defaultConfirm.resultHolder))
        }
    }
}
