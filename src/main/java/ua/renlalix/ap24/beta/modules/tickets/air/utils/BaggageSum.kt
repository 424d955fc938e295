package ua.renlalix.ap24.beta.modules.tickets.air.utils

import ua.renlalix.ap24.beta.modules.tickets.air.order_data.OrderDataModel

/**
 * The total amount of the checked baggage items; 0 without baggage.
 */
fun OrderDataModel.OptionalBaggage?.getCheckedSum(): Double =
    this?.baggage?.filter { it != null && it.isCheck }?.sumOf { it.amount } ?: 0.0
