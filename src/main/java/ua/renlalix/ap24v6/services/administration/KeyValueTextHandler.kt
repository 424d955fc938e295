package ua.renlalix.ap24v6.services.administration

import android.text.Editable

import ua.renlalix.core.utils.TextWatcherDsl

class KeyValueTextHandler(private val secondary: KeyValueViewHolder, private val type: Int): (Any?) -> Unit {

    // 0 and 1 register after-change handlers for the key and value fields, 2 and 3 store the edited value and key
    override fun invoke(argument: Any?) {
        when(type) {
            // The key field's handler writes primary (type 3), and the value field's handler
            // writes secondary (type 2). Any type above 2 writes primary.
            0 -> (argument as TextWatcherDsl).after(KeyValueTextHandler(secondary, 3))
            1 -> (argument as TextWatcherDsl).after(KeyValueTextHandler(secondary, 2))
            2 -> secondary.pair.secondary = (argument as Editable).toString()
            else -> secondary.pair.primary = (argument as Editable).toString()
        }
    }
}
