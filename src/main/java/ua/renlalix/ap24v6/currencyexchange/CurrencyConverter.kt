package ua.renlalix.ap24v6.currencyexchange

import java.math.BigDecimal
import java.math.RoundingMode

class CurrencyConverter(model: CurrencyExchangeModel) {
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
}
