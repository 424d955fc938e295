/*
 * Reads confirm outcomes back from result Intents, either from the synchronous extras or by the
 * activity result code.
 */
@file:JvmName("ConfirmFrontControllerKt")

package ua.renlalix.confirm.shared

import android.app.Activity
import android.content.Intent
import ua.renlalix.app_locale_switcher.IntentExtras
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.isTiramisu

/**
 * Checks three sources in order: a CONFIRM_EXTRA_DATA_JSON string becomes Success, then a
 * serialized ConfirmCallbackEvent is returned as is, then a payment error Message becomes Error
 * with the CONFIRM_ERROR_EXTRA_DATA_JSON string as data; a null Intent or none of these gives
 * null.
 */
fun Intent?.getConfirmCallbackEventFromSynchronousResult(): ConfirmCallbackEvent? =
    this?.getStringExtra(ConfirmFrontController.Extras.CONFIRM_EXTRA_DATA_JSON)
        ?.let {
            ConfirmCallbackEvent.Success(it)
        }
        ?: this?.let { intent ->
            (if (isTiramisu()) {
                IntentExtras.getConfirmCallbackEvent(intent)
            } else {
                intent.getSerializableExtra(ConfirmFrontController.Extras.CONFIRM_CALLBACK_EVENT) as ConfirmCallbackEvent?
            }) as ConfirmCallbackEvent?
        }
            ?.run {
                this
            }
        ?: this?.let { intent ->
            ((if (isTiramisu()) {
                IntentExtras.getPaymentError(intent)
            } else {
                intent.getSerializableExtra(
                    ConfirmFrontController
                        .Extras
                        .CONFIRM_EXTRA_PAYMENT_ERROR
                ) as Message?
            }) as Message?)
                ?.run {
                    val data = intent.getStringExtra(
                        ConfirmFrontController.Extras.CONFIRM_ERROR_EXTRA_DATA_JSON
                    )
                    ConfirmCallbackEvent.Error(this, null, data)
                }
        }

/**
 * RESULT_CANCELED always maps to Cancel, even if data carries an event; any other code returns the
 * stored event, or null when data is null or the extra is not a ConfirmCallbackEvent.
 */
fun parseConfirmActivityResult(resultCode: Int, data: Intent?): ConfirmCallbackEvent? =
    when (resultCode) {
        Activity.RESULT_CANCELED -> ConfirmCallbackEvent.Cancel
        else -> data?.let {
            if (isTiramisu()) {
                IntentExtras.getConfirmCallbackEvent(it)
            } else {
                it.getSerializableExtra(ConfirmFrontController.Extras.CONFIRM_CALLBACK_EVENT) as ConfirmCallbackEvent?
            }
        } as? ConfirmCallbackEvent
    }
