package ua.renlalix.confirmcore.shared

import android.os.Bundle

import androidx.core.util.Predicate

import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate
import ua.renlalix.auth.api.ApiCallbackAdapter

abstract class RemoteLogger {
    companion object {
        val defaultFilter = { it: Throwable ->
            !it.isConfirmRxError()
        }

        fun create(
            holder: RemoteLoggerHolder,
            retryLiveData: String? = null,
            activityRef: ApiCallbackAdapter? = null,
        ): RetryActivityDelegate {
            return RetryActivityDelegate(holder.remoteLoggerNetwork, retryLiveData, activityRef)
        }

        fun logException(
            delegate: RetryActivityDelegate,
            methodName: String,
            e: Throwable,
            customData: List<Pair<String, Int>>? = null,
        ) {
            // Errors rejected by the filter are not logged
            if ((delegate.activityRef as Predicate<Throwable>?)?.test(e) == false)

                return

            val mn = "${delegate.retryLiveData as String?}_$methodName"
            val remoteLogger = delegate.remoteLogger as FlowCallbacks
            remoteLogger.onData(Bundle().apply {
                putString("ex_type", e::class.java.name)
                putString("ex_message", e.message.orEmpty().take(100))
                if (customData != null) customData.forEach {
                    putInt(it.first, it.second)
                }
            }, mn)
            remoteLogger.onError(
                Exception(
                    "mn:$methodName; t:${customData.orEmpty().joinToString { "${it.first}=${it.second}" }}",
                    e
                )
            )
        }
    }
}
