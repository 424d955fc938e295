@file:JvmName("ContactsViewModelKt")

package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * Splits contacts into consecutive batches, each with at most 100 numbers in total (a single contact
 * with more forms its own batch), keeping their order.
 */
fun getGroupsByCount(contacts: List<Contact>): List<List<Contact>> {
    val groups = mutableListOf<List<Contact>>()

    groupContactsByNumbers(contacts, groups)
    return groups
}

fun groupContactsByNumbers(contacts: List<Contact>, acc: MutableList<List<Contact>>) {
    if (contacts.isEmpty()) return

    val group = restrictByNumberCount(contacts, 100).ifEmpty { contacts.take(1) }
    acc.add(group)
    // Removes by equals, which ignores isExcluded, isHidden and statusesByNumber.
    val remaining = contacts - group

    groupContactsByNumbers(remaining, acc)
}

// Takes contacts from the start while their total number count stays within targetSum
fun restrictByNumberCount(contacts: List<Contact>, targetSum: Int): List<Contact> {
    // The count includes the contact that crosses the limit, which is then excluded. Contacts
    // without numbers add zero and are always kept while under the limit.
    var sum = 0
    return contacts.takeWhile { contact ->
        sum += contact.numbers.size
        sum <= targetSum
    }
}

/**
 * Styles only the first case-insensitive match, and only when a case-sensitive match exists.
 * Otherwise it returns the text unstyled.
 */
fun String.makePartBold(
    value: String, @ColorInt color: Int? = null
): SpannableString {
    val text = SpannableString(this)
    if (this.contains(value)) {
        val start = indexOf(value, ignoreCase = true)
        text.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (color != null) {
            text.setSpan(
                ForegroundColorSpan(color),
                start,
                start + value.length,
                0
            )
        }
    }

    return text
}
