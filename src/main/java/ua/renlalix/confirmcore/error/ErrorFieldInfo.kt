/*
 * Pairs a parameter name with a message and resolves that message to text through a Context.
 */
package ua.renlalix.confirmcore.error

import android.content.Context
import ua.renlalix.core.network.errors.Message
import java.io.Serializable

class ErrorFieldInfo(val param: String, val message: Message) : Serializable {
    fun getMessageString(context: Context): String? = message.getMessageString(context)
}
