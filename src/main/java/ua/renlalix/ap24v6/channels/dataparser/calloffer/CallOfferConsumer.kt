/*
 * Holds the callbacks for several unrelated RxJava streams in one Consumer class, choosing the
 * work by the integer kind fixed at construction. The target and argument captured with it are
 * cast to whatever that kind expects, and the emitted value is used only by the branches that need
 * it. Kind 0 queues a background acknowledgement of a call offer. Kinds 1 to 3 update currency
 * rates, home currencies for Flutter, or the default card. Every other kind hands off to the
 * Google tap-and-pay handlers.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer

import android.util.Pair

import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.internal.mlkit_vision_text_common.V

import io.reactivex.functions.Consumer

import java.util.HashMap
import java.util.concurrent.TimeUnit

import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.main.ExchangeRatesRequestBean
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.widgets.util.CurrencyWidgetUtil
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.tapandpay.GoogleTapAndPay

/**
 * The types of target and argument depend entirely on kind; a pair that does not match its kind
 * fails with ClassCastException on the first emission, not at construction.
 */
class CallOfferConsumer(
        val kind: Int,
        val target: Any?,
        val argument: Any?,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {  // Retry the call offer acknowledgement in background.
                val throwable = value as Throwable
                // Linear backoff grows by the 10 s base on each retry (10 s, 20 s, 30 s…), and the
                // CONNECTED constraint keeps the work from starting offline.
                WorkManager.getInstance(App.instance).enqueue(
                        OneTimeWorkRequest.Builder(CallOfferAckWorker::class.java)
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                                .setInputData(androidx.work.Data.Builder().putAll(HashMap<String, Any?>().apply {
                                    val callOfferData = argument as CallOfferDataBean
                                    put("COMPANY_ID", callOfferData.companyId)
                                    put("CHANNEL_ID", callOfferData.channelId)
                                    put("CALL_UUID", callOfferData.callUUID)
                                    // Records when the work was enqueued, not when it first runs
                                    // or retries.
                                    put("TASK_START_TIME", System.currentTimeMillis())
                                }).build())
                                .setConstraints(androidx.work.Constraints.Builder()
                                        .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                                        .build())
                                .build())
            }
            1 -> {  // Store currency rates with their positions.
                val result = target as List<CurrencyExchangeModel>
                // The widget is refreshed before the models are written to the database.
                CurrencyWidgetUtil.storeRatesAndRefresh(result)

                val repository = argument as CurrencyRatesRepository
                // withIndex gives each model its list index, so the third rate gets position 2;
                // apply changes the same objects in place and returns them.
                repository.getDao().insertAll(result.withIndex().map {
                    it.value.apply {
                        position = it.index
                    }
                })
            }
            2 -> {  // Send home currencies to Flutter.
                // The bean built from target and the argument array is passed through V.a, and
                // that result is the event payload.
                val dataJson = V.a(ExchangeRatesRequestBean(target as String, argument as Array<String>))
                P24FlutterEngine.sendEvent(HostEvent.updateHomeCurrencies, dataJson)
            }
            3 -> {  // Mark the default card.
                val result = target as CardsRepository
                result.getCards2().forEach {
                    // A null argument clears isDef on every card with a non-null id. With unique
                    // ids, at most one card ends up marked.
                    it.isDef = it.id == argument as String?
                }
                // postValue delivers the whole list, with its updated isDef flags, to observers on
                // the main thread at a later point.
                result.cardsLiveData.postValue(result.getCards2())
            }
            4 -> GoogleTapAndPay.handleError(target as GoogleTapAndPay, argument as Consumer<*>, value as Throwable)
            5 -> GoogleTapAndPay.handleResult(target as GoogleTapAndPay, argument as io.reactivex.CompletableEmitter, value as Map<*, *>)
            else -> {
                // Reached for every kind other than 0 through 5.
                GoogleTapAndPay.PushTokenizeCommand.handleResult(
                        target as GoogleTapAndPay.PushTokenizeCommand,
                        argument as String,
                        value as Pair<Long, String>,
                )
            }
        }
    }
}
