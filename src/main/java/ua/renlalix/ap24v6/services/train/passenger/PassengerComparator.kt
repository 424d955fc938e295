package ua.renlalix.ap24v6.services.train.passenger

import java.text.Collator
import java.util.Comparator
import java.util.Locale

import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.Contact

/**
 * Compares Contact names lowercased with Locale.ROOT (the passenger lists sort with their own
 * comparators). Elements of the wrong type throw ClassCastException.
 */
class PassengerComparator(
    private val collator: Collator,
    private val variant: Int
) : Comparator<Any> {

    override fun compare(p1: Any?, p2: Any?): Int {
        return when (variant) {
            else -> collator.compare(
                (p1 as Contact).name.lowercase(Locale.ROOT),
                (p2 as Contact).name.lowercase(Locale.ROOT)
            )
        }
    }
}
