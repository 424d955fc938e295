/*
 * Acts as a one-argument callback in the parking flow. Each branch casts p1 to the type it
 * expects, so a mismatched argument throws ClassCastException. Kind 1 registers a kind-2 copy,
 * sharing the same navigator and router, as the builder's anyError handler, so any error that
 * builder reports ends in the failure branch.
 */
package ua.renlalix.ap24v6.services.parking

import ua.renlalix.ap24v6.services.parking.buy.model.ParkingBuyStatusModel
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment
import ua.renlalix.ap24v6.services.parking.main.model.ParkingQrServiceData
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.ViewModelRouter2
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.NetworkResponseErrorException

/**
 * [kind] selects the callback: 0 opens the payment screen, 1 installs the error handler,
 * anything else reports a failure on the main screen.
 */
class ParkingRouteFunction(
    private val navigator: ScreenRequest,
    private val router: ViewModelRouter2,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * Takes router before navigator, the reverse of the primary constructor's order, and fixes
     * kind at 0.
     */
    constructor(router: ViewModelRouter2, navigator: ScreenRequest) : this(navigator, router, 0)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val data = p1 as ParkingQrServiceData
                Navigation.navigateDefaults(
                    this.router,
                    ParkingNav.parking_payment,
                    data,
                    null,
                    this.navigator.config
                )
            }
            1 -> {
                val builder = p1 as ErrorManagerBuilder
                builder.anyError(ParkingRouteFunction(this.navigator, this.router, 2))
            }
            else -> {
                val err = p1 as Throwable
                val msg: String?
                if (err is NetworkResponseErrorException) {
                    msg = err.errorMessage
                } else {
                    msg = err.message
                }
                // The failure is shown on ParkingMainFragment as a ParkingBuyStatusModel with
                // status "FAILURE", using a horizontal slide animation.
                Navigation.navigateToFragmentDefaults(
                    this.router,
                    ParkingMainFragment::class,
                    ParkingBuyStatusModel(status = "FAILURE", message = msg),
                    this.navigator.config,
                    SlideHorizontalAnim.SLIDE
                )
            }
        }
    }

}
