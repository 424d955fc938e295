/*
 * Returns different values for ParkingMainFragment from one invokable class, with the selector
 * picking which. Selector 0 builds the view model from the current buy status. Selector 1 builds a
 * three-page onboarding adapter and uses the dark animation files when lazyConfig's value is true.
 * Selector 2 gives the current city key, 3 the closest city id, and any other value the view
 * model's myLocation. The return type is Any?, so callers must cast.
 */
package ua.renlalix.ap24v6.services.parking.main

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.onboarding.OnBoardingPagerAdapter
import ua.renlalix.ap24v6.services.onboarding.OnboardingEntry

/** Supplies values for [ParkingMainFragment], chosen by [selector]. */
class ParkingMainSupplier(val fragment: ParkingMainFragment, val selector: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (selector) {
            0 -> return MainParkingViewModel(parkingBuyStateModel = fragment.buyStatus.value)

            1 -> return OnBoardingPagerAdapter(arrayListOf(
                OnboardingEntry(if (fragment.lazyConfig.value) "parking/parking_onboard_1_dark.json" else "parking/parking_onboard_1.json", R.string.parking_hour_title, R.string.parking_hour_subtitle),
                OnboardingEntry(if (fragment.lazyConfig.value) "parking/parking_onboard_2_dark.json" else "parking/parking_onboard_2.json", R.string.parking_abon_title, R.string.parking_abon_subtitle),
                OnboardingEntry(if (fragment.lazyConfig.value) "parking/parking_onboard_3_dark.json" else "parking/parking_onboard_3.json", R.string.parking_relative_title, R.string.parking_relative_subtitle)
            ))

            // Gives an empty string when there is no current city or it has no key.
            2 -> return fragment.viewModel.currentCityData.value?.key ?: ""

            3 -> return fragment.viewModel.getClosestCityId()

            else -> return fragment.viewModel.myLocation
        }
    }

}
