/*
 * Holds a generic request whose four nullable callbacks (error, first loading, progress, success)
 * are filled through setter methods; nothing in this class invokes them.
 */
package ua.renlalix.ap24v6.wallet.list

class CacheStore {
    class LoadRequest<T> {
        var onError: ((Throwable) -> Unit)? = null
        var onFirstLoading: (() -> Any)? = null
        var onProgress: (() -> Unit)? = null
        var onSuccess: ((T) -> Any)? = null
        /**
         * The setter's name differs from the onProgress field it assigns.
         */
        fun onSyncRequestBegin(onProgress: () -> Unit) {
            this.onProgress = onProgress
        }
        fun onData(onSuccess: (T) -> Any) {
            this.onSuccess = onSuccess
        }
        fun onFirstLoading(onFirstLoading: () -> Any) {
            this.onFirstLoading = onFirstLoading
        }
        fun onError(onError: (Throwable) -> Unit) {
            this.onError = onError
        }
    }
}
