package ua.renlalix.ap24v6.currencyexchange

import java.math.BigDecimal
import java.math.RoundingMode

class CurrencyConverter(model: CurrencyExchangeModel, private val receivesCurrency: Boolean = true) {
    val sale = model.sale
    val currencySale = model.currencySale ?: ""
    val currency = model.currency ?: ""

    fun multiplyBySale(amount: BigDecimal): BigDecimal {
        // Going through toString keeps the printed decimal digits of sale. For example, 100 ×
        // 41.55 = 4155.00. A null sale throws.
        return amount.multiply(BigDecimal(sale!!.toString())).setScale(2, RoundingMode.HALF_UP)
    }

    fun divideBySale(amount: BigDecimal): BigDecimal {
        // For example, 100 / 41.55 = 2.4067… → 2.41. A zero sale throws ArithmeticException.
        return amount.divide(BigDecimal(sale!!.toString()), 2, RoundingMode.HALF_UP)
    }

    private val purchase = model.purchase

    /**
     * With [receivesCurrency] the client buys the model's currency, paying currencySale at the
     * sale rate; otherwise the client sells the model's currency for currencySale at the purchase
     * rate.
     */
    val payCurrency: String get() = if (receivesCurrency) currencySale else currency
    val receiveCurrency: String get() = if (receivesCurrency) currency else currencySale

    /** The amount of payCurrency the bank buys for selling [sellAmount] of receiveCurrency. */
    fun toBuy(sellAmount: BigDecimal): BigDecimal =
        if (receivesCurrency) multiplyBySale(sellAmount)
        else sellAmount.divide(BigDecimal(purchase!!.toString()), 2, RoundingMode.HALF_UP)

    /** The amount of receiveCurrency the bank sells for buying [buyAmount] of payCurrency. */
    fun toSell(buyAmount: BigDecimal): BigDecimal =
        if (receivesCurrency) divideBySale(buyAmount)
        else buyAmount.multiply(BigDecimal(purchase!!.toString())).setScale(2, RoundingMode.HALF_UP)
}
