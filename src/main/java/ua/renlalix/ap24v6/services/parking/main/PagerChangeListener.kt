/*
 * Reacts to page selection for three pagers, chosen by mode: 0 for the parking onboarding pager, 1
 * for the parking subscription pager, and any other value for the currency exchange menu. Scroll
 * and scroll-state callbacks route to empty methods, so only onPageSelected changes anything. Each
 * branch casts the fragment, so the mode must match the fragment passed in.
 */
package ua.renlalix.ap24v6.services.parking.main

import ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.core.base.BaseFragment

class PagerChangeListener(private val fragment: BaseFragment<*>, private val mode: Int) : androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, f: Float, i: Int) {
        when(mode) {
            0 -> ignoreScrollA(f, i)
            1 -> ignoreScrollB(f, i)
            2 -> ignoreScrollC(f, i)
        }
    }

    override fun onPageScrollStateChanged(i: Int) {
        when(mode) {
            0 -> ignoreStateA(i)
            1 -> ignoreStateB(i)
            2 -> ignoreStateC(i)
        }
    }

    override fun onPageSelected(i: Int) {
        when(mode) {
            0 -> {
                val f = fragment as ParkingMainFragment
                f.binding?.mainParkingBoarding?.dotView?.selectDot(i)
                // The animation comes from the label of the item at the selected page, so the
                // adapter must hold at least as many items as there are pages.
                f.binding?.mainParkingBoarding?.lottieView?.setAnimation(f.onboardingAdapter.items[i].label)
                f.binding?.mainParkingBoarding?.lottieView?.playAnimation()
                f.updateButtonState(i, f.onboardingAdapter.items.size)
            }
            1 -> {
                val f = fragment as ParkingMainFragment
                // Items are copied to a list, indexed by page position and then cast; a
                // non-ParkingItem at that position throws ClassCastException.
                val abonement = f.vpAdapter.items.toList()[i] as ParkingItem
                f.viewModel.setSelectedSubscription(abonement)
                f.clusterRender.abonement = abonement
                // The renderer's subscription is updated before reclustering, so the markers are
                // redrawn with the new selection.
                f.clusterManager.cluster()
            }
            else -> {
                val f = fragment as CurrencyExchangeFragment
                // The selected page index is stored directly as the menu state before the toolbar
                // is refreshed.
                f.menuState = i
                f.refreshToolbar()
            }
        }
    }

    private fun ignoreScrollA(f: Float, i: Int) {
    }

    private fun ignoreStateA(i: Int) {
    }

    private fun ignoreScrollB(f: Float, i: Int) {
    }

    private fun ignoreStateB(i: Int) {
    }

    private fun ignoreScrollC(f: Float, i: Int) {
    }

    private fun ignoreStateC(i: Int) {
    }
}
