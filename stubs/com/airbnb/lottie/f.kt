// Stands in for an R8-merged lambda class of the app placed in the Lottie package (a kind and two captured values):
// Callables, one per kind.
package com.airbnb.lottie

import java.util.concurrent.Callable
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.services.templates.fastaction.FastActionTemplateWrapper
import ua.renlalix.ap24v6.services.templates.models.Template

class f(private val kind: Int, private val a: Any?, private val b: Any?) : Callable<Any?> {

    /**
     * Kind 3: the positioned exchange rates replace the stored ones, and are handed on. Kind 7: a
     * template (b) wrapped with whether it is on the home screen (a).
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        if (kind == 7) return FastActionTemplateWrapper(a as Boolean, b as Template)
        if (kind != 3) throw UnsupportedOperationException("kind $kind")
        val rates = b as List<CurrencyExchangeModel>
        (a as CurrencyRatesRepository).getDao().replaceAll(rates)
        return rates
    }
}
