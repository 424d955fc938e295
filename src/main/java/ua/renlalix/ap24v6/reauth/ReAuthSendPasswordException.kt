/*
 * An exception that only wraps its cause; @Keep stops code shrinkers from removing or renaming it.
 */
package ua.renlalix.ap24v6.reauth

import androidx.annotation.Keep

@Keep
internal class ReAuthSendPasswordException(cause: Throwable) : Exception(cause)
