package ua.renlalix.core.network.errors

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * A user-facing message: a string resource, a plural, plain text or nothing. The wrappers carry an
 * error code or a throwable along with the message they wrap.
 */
sealed class Message : Serializable {

    abstract fun getMessageString(context: Context): String

    class Res(@StringRes val resId: Int, vararg val args: Any?) : Message() {
        override fun getMessageString(context: Context): String =
            if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
    }

    class PluralRes(@PluralsRes val resId: Int, val quantity: Int, vararg val args: Any?) : Message() {
        override fun getMessageString(context: Context): String =
            context.resources.getQuantityString(resId, quantity, *args)
    }

    data class Plain(val text: String) : Message() {
        override fun getMessageString(context: Context): String = text
    }

    object Empty : Message() {
        override fun getMessageString(context: Context): String = ""
    }

    class MessageWithErrorCode(val message: Message, val errorCode: String) : Message() {
        override fun getMessageString(context: Context): String = message.getMessageString(context)
    }

    class MessageWithThrowable(val message: Message, val throwable: Throwable) : Message() {
        override fun getMessageString(context: Context): String = message.getMessageString(context)
    }
}
