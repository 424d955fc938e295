package ua.renlalix.ap24v6.services.train.passenger

import java.text.Collator
import java.util.Comparator
import java.util.Locale

import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.Contact

/**
 * Variant 0 orders passengers by name and variant 1 by surname. Any other value compares Contact
 * names lowercased with Locale.ROOT. Elements of the wrong type throw ClassCastException.
 */
class PassengerComparator(
    private val collator: Collator,
    private val variant: Int
) : Comparator<Any> {

    override fun compare(p1: Any?, p2: Any?): Int {
        return when (variant) {
            0 -> TrainTicketsPassengerViewModel.compareByName(
                collator,
                p1 as TrainTicketsPassengerUserInfoBean.Passenger,
                p2 as TrainTicketsPassengerUserInfoBean.Passenger
            )
            1 -> TrainTicketsPassengerViewModel.compareBySurname(
                collator,
                p1 as TrainTicketsPassengerUserInfoBean.Passenger,
                p2 as TrainTicketsPassengerUserInfoBean.Passenger
            )
            else -> collator.compare(
                (p1 as Contact).name.lowercase(Locale.ROOT),
                (p2 as Contact).name.lowercase(Locale.ROOT)
            )
        }
    }
}
