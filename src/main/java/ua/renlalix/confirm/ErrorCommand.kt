/*
 * Confirm state carrying a Message and error text that may be null.
 */
package ua.renlalix.confirm

import ua.renlalix.core.network.errors.Message

class ErrorCommand(val message: Message, val errorText: String?) : ConfirmStateBase()
