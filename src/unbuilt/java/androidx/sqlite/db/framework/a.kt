/*
 * Dispatches a four-argument call on the selector a. Selector 0 passes a k object built from the
 * query to the bound object's d method, then returns a new SQLiteCursor. Any other selector builds
 * a CurrencyExchangeModel whose rate is p3 divided by p4.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.models.CurrencyExchangeBean

/** Four-argument function whose behaviour is selected by [a]. */
class a(@JvmField val b: Any?, @JvmField val a: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (a) {
            // Selector 0 ignores p1, and a null query throws at the !! before d is reached.
            0 -> {
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                val program = k(query!!)
                (b as androidx.sqlite.db.g).d(program)
                // The cursor is built only after d has received the query wrapper, so a throwing d
                // means no cursor is created.
                SQLiteCursor(driver, editTable, query)
            }
            else -> {
                // Every selector other than 0 takes this path; each cast throws if its argument
                // has another type or is null.
                val ccyA = p1 as String
                val amount = p2 as Double
                val dividend = p3 as Double
                val divisor = p4 as Double
                // Example: dividend 40.0 and divisor 1.6 give a rate of 25.0. A zero divisor gives
                // Infinity or NaN rather than an exception, because these are Doubles.
                val rate: Double = dividend / divisor
                // ccyA comes from the caller, while ccyB always comes from the bound bean.
                val ccyB = (b as CurrencyExchangeBean).ccyB
                CurrencyExchangeModel(ccyA, amount, rate, ccyB = ccyB)
            }
        }
    }
}
