package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car

/** What the car list tells its screen: the user removed this car. */
fun interface DocumentCallback {
    fun onDeleteCar(car: Car)
}
