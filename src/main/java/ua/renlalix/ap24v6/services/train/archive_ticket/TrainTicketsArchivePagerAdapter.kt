/*
 * Feeds the ticket pager one TrainTicketArchiveTicketFragment per ticket of the order. Each page
 * gets its index and the whole order as arguments, under the keys that TrainTicketPageCallback
 * reads back. An order with no tickets gives an empty pager.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order

internal class TrainTicketsArchivePagerAdapter(
        fm: FragmentManager,
        private val order: Order
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {

        return TrainTicketArchiveTicketFragment().apply {
            arguments = Bundle().apply {
                putInt("ticket_position", position)
                // The full order goes to every page, so each page picks its own ticket by
                // position.
                putSerializable("ticket_order", order)
            }
        }
    }

    override fun getCount(): Int {
        return order.tickets.size
    }
}
