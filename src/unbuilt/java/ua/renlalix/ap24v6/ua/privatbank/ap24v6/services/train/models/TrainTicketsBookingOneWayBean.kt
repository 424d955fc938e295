/*
 * Holds a one-way train booking response mapped by Gson and marked Serializable; top-level orders
 * carry a numeric sum, while each order detail keeps its amounts as strings and reuses the car,
 * ticket, train and transportation types from the archive bean.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean

data class TrainTicketsBookingOneWayBean(
    @SerializedName("CanGV")
    val canGV: Boolean,
    val cashBackMethod: CashBackMethod,
    val duplicatedTickets: Boolean,
    val orders: List<Order>,
    val ordersDetails: List<OrdersDetail>,
    val partPayMinOrderSum: String
) : Serializable {

    data class Order(
        val electronic: Boolean,
        val orderHash: String,
        val sum: Double
    ) : Serializable

    data class OrdersDetail(
        val biplane: Biplane,
        val car: TrainTicketsArchivePackBean.Order.Car,
        val duration: String,
        val id: String,
        val isElectronic: String,
        val payerCommission: String,
        val price: String,
        val tax: String,
        val tickets: List<TrainTicketsArchivePackBean.Order.Ticket>,
        val ticketsCount: String,
        val train: TrainTicketsArchivePackBean.Order.Train,
        val transportations: List<TrainTicketsArchivePackBean.Order.Transportation> = listOf(),
        val vendorCommission: String
    ) : Serializable {

        data class Biplane(
            val account: String,
            val id: String,
            val mfo: String,
            val okpo: String
        ) : Serializable
    }


    /**
     * Declares no properties, so Gson fills nothing from its JSON object.
     */
    class CashBackMethod : Serializable
}
