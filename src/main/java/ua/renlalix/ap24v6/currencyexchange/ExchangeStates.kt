package ua.renlalix.ap24v6.currencyexchange

import java.math.BigDecimal

/** The rate line of the selected pair; null when no rate joins the two currencies. */
data class ExchangeInfoState(val info: ExchangeInfo?)

/** The buy amount was typed: [amount] is the matching amount to sell. */
data class BuyAmountChanged(val amount: BigDecimal?) : ExchangeEvent()

/** The sell amount was typed: [amount] is the matching amount to buy. */
data class SellAmountChanged(val amount: BigDecimal?) : ExchangeEvent()
