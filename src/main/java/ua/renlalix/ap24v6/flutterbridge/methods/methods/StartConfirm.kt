/*
 * Starts a confirmation flow requested from Flutter and reports its outcome back as a map with a
 * result key. execute stores the FlutterMethodResult, parses the param into a ref, finds the
 * module for StateMarker and starts the flow with confirmLaunchHolder. That holder is built once
 * per instance by ConfirmFlowFactory, and its callback turns each confirmation event into SUCCESS,
 * FAIL, CANCELED or REDIRECT on whichever result was stored last. getActivityResultLaunchers
 * returns that same holder as this method's only launcher.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import androidx.annotation.Keep
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.network.ActionType
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmDestinationEvent
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.ap24v6.network.StateMarker
import ua.renlalix.core.DI
import ua.renlalix.core.Module
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.auth.LauncherProvider
import com.google.android.gms.internal.mlkit_vision_common.h4
import unnamed.ConfirmFlowFactory

class StartConfirm : BaseBackgroundFlutterMethod(), LauncherProvider {

    /**
     * Written on each execute and read by the event callback; while it is null, the callback sends
     * nothing.
     */
    private var flutterMethodResult: FlutterMethodResult? = null

    @Keep
    data class ConfirmStartPayload(
        val ref: String?,
        val waitForPaymentSuccess: Boolean?
    )

    /**
     * Accepts JSON such as {"ref":"abc"} or a bare value. If conversion throws or returns null
     * (caught through the !!), the whole text becomes the ref: abc gives ref "abc" with
     * waitForPaymentSuccess false.
     */
    private fun parseConfirmStartPayload(param: Any): ConfirmStartPayload {
        return try {
            JsonConverterFactory.getInstance()
                .convertToPojoModel(param.toString(), ConfirmStartPayload::class.java)!!
        } catch (e: Exception) {
            ConfirmStartPayload(param.toString(), false)
        }
    }

    /**
     * Created when the instance is constructed, so one holder serves every execute call on it.
     */
    private val confirmLaunchHolder: AuthProvider = ConfirmFlowFactory(
        0
    ) {
            // Every branch answers through success, failures included, so Flutter reads the
            // outcome from the result key; a timeout gives FAIL with no message, while AuthFailure
            // adds its localized message.
            when (it) {
                is ConfirmSuccess -> flutterMethodResult?.success(
                    mapOf(
                        "result" to "SUCCESS",
                        "data" to it.data,
                    )
                )
                is AuthFailure -> flutterMethodResult?.success(
                    mapOf(
                        "result" to "FAIL",
                        "message" to it.message.getMessageString(
                            App.instance
                        )
                    )
                )
                is ConfirmCancel -> flutterMethodResult?.success(mapOf("result" to "CANCELED"))
                is ConfirmTimeout -> flutterMethodResult?.success(mapOf("result" to "FAIL"))
                is ConfirmDestinationEvent -> flutterMethodResult?.success(
                    mapOf(
                        "result" to "REDIRECT",
                        "dest" to it.destination
                    )
                )
            }
            Unit
    }.createRequest()

    override fun execute(param: Any?, result: FlutterMethodResult) {
        // A null param returns before result is stored, and the call is never answered.
        param ?: return
        flutterMethodResult = result

        LoggerFactory.getInstance().i("flutter_CONFIRM: $param")
        val params = parseConfirmStartPayload(param)

        // the module that provides StateMarker is looked up now, the instance itself is taken lazily
        val typeHolder = TypeHolder(StateMarker::class, null)
        // Takes the first module that can supply StateMarker; if none can, the exception from
        // dependencyError is thrown and the flow does not start.
        val neededModule: Module = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(StateMarker::class.java)
        val stateMarker: StateMarker by lazy { neededModule.getDependency(typeHolder) as StateMarker }
        // The confirm SDK starts with the state holder, the ref and the launcher its screen comes
        // back through.
        h4.a(stateMarker, App.instance, params.ref.orEmpty(), confirmLaunchHolder)
    }

    /**
     * Returns the holder that execute passes to the flow, as a one-element list.
     */
    override fun getActivityResultLaunchers() =
        listOf(confirmLaunchHolder)
}
