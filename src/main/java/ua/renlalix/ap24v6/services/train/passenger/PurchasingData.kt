/*
 * Serializable state of a ticket purchase: seats selected per car, passenger details and cards,
 * with position-based lookups into the seat list. A passenger list sized by passengerCount is
 * created when none is given.
 */
package ua.renlalix.ap24v6.services.train.passenger

import java.io.Serializable
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean

data class PurchasingData(val trainHash: String,
                          val carsWithSelectedSeats: ArrayList<Triple<String, String, TrainPlaceDataBean>> = ArrayList(),
                          var userInfo: TrainTicketsPassengerUserInfoBean? = null,
                          var passengerList: PassengerList? = null,
                          val passengerCount: Int = 0,
                          val passengerPosition: Int = 0,
                          val isElectronic: Boolean = false,
                          val cards: List<Any> = listOf()) : Serializable{

    init {
        // passengerList is a var so init can fill it after construction. copy() passes the
        // existing list, so that list is kept rather than rebuilt.
        if(passengerList == null){
            passengerList = PassengerList(passengerCount)
        }
    }

    val passengerPlace: TrainPlaceDataBean get() {
        // Throws IndexOutOfBoundsException when passengerPosition is not a valid index, e.g.
        // position 2 with two selected seats.
        return carsWithSelectedSeats[passengerPosition].third
    }

    val firstPlace: TrainPlaceDataBean get() {
        // Throws when no seats are selected.
        return carsWithSelectedSeats[0].third
    }
}
