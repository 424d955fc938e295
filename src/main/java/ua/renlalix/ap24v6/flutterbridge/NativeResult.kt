/*
 * Wraps an outcome as a status of "success" or "error", with optional data and message. The
 * factories take the message from the throwable, which may be null.
 */
package ua.renlalix.ap24v6.flutterbridge

class NativeResult<T>(
    var status: String = "",
    var data: T? = null,
    var message: String? = null
) {

    companion object {
        /**
         * Always typed as String, with null data. Use failWithData to keep a payload.
         */
        fun fail(thowable: Throwable): NativeResult<String>  {
            return NativeResult("error", null, thowable.message)
        }

        fun <T> success(data: T): NativeResult<T> {
            return NativeResult( "success", data, null)
        }

        fun <T> failWithData(thowable: Throwable, data: T?): NativeResult<T> {
            return NativeResult("error", data, thowable.message)
        }
    }

}
