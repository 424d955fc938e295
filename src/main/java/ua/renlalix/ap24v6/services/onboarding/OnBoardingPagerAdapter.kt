/*
 * Feeds a ViewPager one page per onboarding entry, inflating the same layout for each page and
 * filling its title and description from the entry's from and to.
 */
package ua.renlalix.ap24v6.services.onboarding

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import ua.renlalix.ap24.R

class OnBoardingPagerAdapter(val items: List<OnboardingEntry>) : PagerAdapter() {

    private val layoutRes = R.layout.item_onboarding_parking

    /**
     * Holds each attached page view by its position: instantiateItem adds it and destroyItem
     * removes it.
     */
    private val views = SparseArray<View>()

    override fun getCount() = items.size

    /**
     * The page object that instantiateItem returns is the root view itself, so identity decides
     * the match.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        views.remove(position)
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = LayoutInflater.from(container.context).inflate(layoutRes, container, false)
        val entry = items[position]
        root.findViewById<TextView>(R.id.tvTitle).setText(entry.from)
        root.findViewById<TextView>(R.id.tvDescription).setText(entry.to)
        container.addView(root)
        views.put(position, root)
        return root
    }
}
