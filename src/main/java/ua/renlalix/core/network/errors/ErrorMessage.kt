package ua.renlalix.core.network.errors

import android.content.Context
import androidx.annotation.StringRes

/**
 * An error text for the user: a string resource or plain text.
 */
sealed class ErrorMessage {

    abstract fun getMessageString(context: Context): String

    class Resource(@StringRes val resId: Int) : ErrorMessage() {
        override fun getMessageString(context: Context): String = context.getString(resId)
    }

    class ResourceButtonText(@StringRes val resId: Int) : ErrorMessage() {
        override fun getMessageString(context: Context): String = context.getString(resId)
    }

    class Text(val text: String?) : ErrorMessage() {
        override fun getMessageString(context: Context): String = text.orEmpty()
    }
}
