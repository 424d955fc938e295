/*
 * Pages one AbonementFragment per ParkingItem, and each fragment gets its item as a serialized
 * "model" argument. setAbonements rebuilds both lists together, so the same index in items and
 * fragments refers to the same item.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem

class ParkingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    val items = ArrayList<ParkingItem>()
    val fragments = ArrayList<AbonementFragment>()

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = items.size

    /**
     * Reporting every page as POSITION_NONE makes the pager recreate all pages after
     * notifyDataSetChanged, so a replaced list is shown instead of the old fragments.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    fun setAbonements(abonements: ArrayList<ParkingItem>) {
        this.items.clear()
        this.items.addAll(abonements)

        fragments.clear()
        fragments.addAll(items.map {
            AbonementFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("model", it)
                arguments = bundle
            }
        })
        notifyDataSetChanged()
    }
}
