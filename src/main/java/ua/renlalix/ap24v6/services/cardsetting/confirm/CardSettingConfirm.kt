package ua.renlalix.ap24v6.services.cardsetting.confirm

import android.content.Intent
import io.reactivex.android.schedulers.AndroidSchedulers
import ua.renlalix.confirm.shared.ConfirmCallbackEvent
import ua.renlalix.confirm.shared.ConfirmFrontController
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.core.network.errors.NetworkError

/**
 * The confirmation of a card-setting change: the ref the setting request answered with goes to
 * the confirm flow, and the first result of that flow goes to the [CardSettingListener].
 */
class CardSettingConfirm {

    object CardSettingConfirmRequest {

        @JvmStatic
        fun start(ref: String, listener: CardSettingListener) {
            val context = listener.onStopInit()
            ConfirmFrontController.start(context, ref, object : InitListener {
                override fun onStartInit() = listener.onStartInit()
                override fun onStopInit() = Unit
            })
            // The confirmation screen this flow asks for starts from the listener's context.
            ConfirmFrontController.confirmManager.startActivitySubject.take(1).filter { it.component != null }
                .subscribe { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            ConfirmFrontController.getConfirmManagerSetResultObservable()
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (val event = result.data?.getSerializableExtra("confirm_callback_event") as? ConfirmCallbackEvent) {
                        is ConfirmCallbackEvent.Success -> listener.onSuccess(event.data.orEmpty())
                        is ConfirmCallbackEvent.Error ->
                            listener.onError(NetworkError.MessageError(event.message.getMessageString(context)))
                        is ConfirmCallbackEvent.Timeout -> listener.onTimeoutError()
                        else -> listener.onCancel()
                    }
                }
        }

        /** The name the credit-limit screens use for [start]. */
        @JvmStatic
        fun confirm(ref: String, listener: CardSettingListener) = start(ref, listener)
    }
}
