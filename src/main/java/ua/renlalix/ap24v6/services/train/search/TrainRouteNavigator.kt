package ua.renlalix.ap24v6.services.train.search

import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.services.train.models.TrainSeatChooseData
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.core.navigation.navigate

/**
 * Opens seat choice for the tapped train. `roundTrip` is fixed when the navigator is created,
 * while the cards are read from the fragment's start arguments at each tap.
 */
class TrainRouteNavigator(
    val fragment: TrainTicketsSearchFragment,
    val roundTrip: Boolean
) : (String, Int, List<CarTypeBean>, String) -> Unit {
    override fun invoke(
        trainHash: String,
        price: Int,
        carTypes: List<CarTypeBean>,
        passengerDepartureDate: String
    ) {
        X3.b(fragment).navigate(
            Train.choose,
            TrainSeatChooseData(
                trainHash,
                price,
                carTypes,
                passengerDepartureDate,
                roundTrip,
                fragment.startArgs.cards.filterNotNull()
            )
        )
    }
}
