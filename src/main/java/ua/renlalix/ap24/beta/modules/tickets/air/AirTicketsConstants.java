/*
 * Argument keys shared by air-ticket screens. The values do not always follow the constant names:
 * PASSANGER_ORDER_DATA_MODEL_ARG maps to persn_orderdata_model. Code that matches stored keys must
 * use the values as written.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

public interface AirTicketsConstants {
    String TRIPS_LIST_ARG = "trips_model";
    String RECOMENDATION_MODEL_ARG = "recomendation_model";
    String CITIZESHIP_MODEL_ARG = "citizeship_model";                       //гражданство
    String GARANT_MODEL_ARG = "garant_model";
    String PASSANGER_TICKETS_TYPE_ARG = "passanger_tickets_type";           //типы пассажиров в заказе
    String PASSANGER_INFO_MODEL_ARG = "passanger_model";
    String PASSANGER_ORDER_DATA_MODEL_ARG = "persn_orderdata_model";
    String ROUND_TRIP_ARG = "round_trip";                   //признак перелета далее или обратно
    String FIRST_PASSENGER_ARG = "passenger_first";
}
