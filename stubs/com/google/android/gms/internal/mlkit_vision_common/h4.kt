// Stands in for helpers of an obfuscated library class: starting a confirmation of an operation.
package com.google.android.gms.internal.mlkit_vision_common

import android.content.Context
import android.os.Bundle
import io.reactivex.disposables.Disposable
import ua.renlalix.confirm.PrivacyLevel
import ua.renlalix.confirm.shared.ConfirmFrontController
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.confirm.shared.InitListenerEmpty
import ua.renlalix.p24core.auth.IntentLauncher

object h4 {

    /**
     * Starts confirming the operation ref. The confirmation screen the controller asks for is
     * launched through launcher, carrying args as the user arguments that come back with the
     * result. owner is the caller's confirm entry point and is not used. The returned
     * subscription waits for that one screen request.
     */
    @JvmStatic
    fun a(
        owner: Any?,
        context: Context,
        ref: String,
        launcher: IntentLauncher?,
        listener: InitListener? = null,
        args: Bundle? = null,
        timeout: Long? = null,
        showUiResult: Boolean? = null,
        externalUsage: Boolean = false,
        confirmType: PrivacyLevel? = null,
    ): Disposable {
        val subscription = ConfirmFrontController.getStartActivityObservable()
            .take(1)
            .subscribe { intent ->
                args?.let { intent.putExtra(ConfirmFrontController.Extras.CONFIRM_USER_ARGS, it) }
                launcher?.launch(intent, false)
            }
        ConfirmFrontController.start(
            context, ref, listener ?: InitListenerEmpty(), timeout, externalUsage, showUiResult ?: true, confirmType
        )
        return subscription
    }

    /**
     * The same for an operation of [actionType] (a payment, a password change): its result is
     * read by the caller's result holder of that type, the confirmation itself runs as for any
     * operation, its result screen shown.
     */
    @JvmStatic
    fun a(
        owner: Any?,
        context: Context,
        ref: String,
        launcher: IntentLauncher?,
        listener: InitListener?,
        args: Bundle?,
        timeout: Long?,
        actionType: ua.renlalix.ap24v6.network.ActionType,
    ): Disposable = a(owner, context, ref, launcher, listener, args, timeout, showUiResult = true)

    /** The same, for callers that pass every argument together with the mask of defaulted ones. */
    @JvmStatic
    fun a(
        owner: Any?,
        context: Context,
        ref: String,
        launcher: IntentLauncher?,
        listener: InitListener?,
        args: Bundle?,
        timeout: Long?,
        showUiResult: Boolean?,
        externalUsage: Boolean,
        confirmType: PrivacyLevel?,
        mask: Int,
    ): Disposable = a(owner, context, ref, launcher, listener, args, timeout, showUiResult, externalUsage, confirmType)
}
