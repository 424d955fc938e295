package ua.renlalix.core.network.errors

import android.content.Context
import androidx.annotation.StringRes

/**
 * An error text for the user: a string resource or plain text.
 */
sealed class NetworkError {

    abstract fun getMessageString(context: Context): String

    class ResourceButtonText(@StringRes val resId: Int, vararg val args: Any?) : NetworkError() {
        override fun getMessageString(context: Context): String = context.getString(resId, *args)
    }

    class Resource(@StringRes val resId: Int) : NetworkError() {
        override fun getMessageString(context: Context): String = context.getString(resId)
    }

    class ResourceMessage(@StringRes val resId: Int) : NetworkError() {
        override fun getMessageString(context: Context): String = context.getString(resId)
    }

    class MessageError(val message: String) : NetworkError() {
        override fun getMessageString(context: Context): String = message
    }

    class Text(val text: String) : NetworkError() {
        override fun getMessageString(context: Context): String = text
    }
}
