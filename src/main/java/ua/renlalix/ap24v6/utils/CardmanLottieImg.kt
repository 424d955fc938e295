/*
 * Stored cardman animation: its source url, its JSON text and an optional message.
 */
package ua.renlalix.ap24v6.utils

import ua.renlalix.p24core.sessiondata.CardmanMessage

data class CardmanLottieImg(
    val url: String,
    val json: String,
    val message: CardmanMessage?
)
