/*
 * One listener class serves several views of ParkingMainFragment, and the selector fixed at
 * construction picks the action. Selectors 0 to 4 reset the toolbar search field, request location
 * with callback code 15, or forward to view model methods. Selector 5 ends onboarding. Any other
 * value moves the onboarding pager one page on, and on the last page it ends onboarding in the
 * same way as 5: it clears the preference, refreshes visibility, starts observing and requests
 * location with code 14.
 */
package ua.renlalix.ap24v6.services.parking.main

import android.view.View
import ua.renlalix.ap24v6.services.parking.ParkingBoardingPrefs
import ua.renlalix.ap24v6.services.parking.ParkingPrefs

class ParkingMainClickListener(val fragment: ParkingMainFragment, val selector: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            // The field is emptied and its selection dropped before it is activated, so focus
            // lands on a blank field.
            0 -> fragment.acvSelectToolbar.presenter.apply {
                clear()
                selectItem(null)
                activateField()
            }

            1 -> fragment.requestLocationPermission(MainParkingCallback(fragment, 15))

            2 -> fragment.viewModel.onNavigationIconClick()
            3 -> fragment.viewModel.clickBuySubscription()
            4 -> fragment.viewModel.onBuySubscriptionClicked()

            // Ends onboarding. The flag is set to false before updateViewVisibility so the new
            // state is drawn. observeViewModel runs only while isNeedShowParkingBoarding() is false.
            5 -> {
                with(ParkingPrefs.helper) {
                    needShowParkingBoarding = false
                    fragment.updateViewVisibility()

                    if (!isNeedShowParkingBoarding()) {
                        fragment.observeViewModel()
                    }

                    fragment.requestLocationPermission(MainParkingCallback(fragment, 14))
                }
            }

            else -> {
                // next is null when the binding, boarding layout or pager is missing, and then the
                // click does nothing.
                val next = fragment.binding?.mainParkingBoarding?.itemsPager?.currentItem?.plus(1)
                if (next != null) {
                    // With 3 pages, currentItem 2 gives next 3, which is not below 3, so
                    // onboarding ends instead of paging.
                    if (next < fragment.onboardingAdapter.items.size) {
                        fragment.binding?.mainParkingBoarding?.itemsPager?.currentItem = next
                    } else {
                        with(ParkingPrefs.helper) {
                            needShowParkingBoarding = false
                            fragment.updateViewVisibility()

                            if (!isNeedShowParkingBoarding()) fragment.observeViewModel()

                            fragment.requestLocationPermission(MainParkingCallback(fragment, 14))
                        }
                    }

                }
            }
        }

    }
}
