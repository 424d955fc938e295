/*
 * Stores one currency rate as a row in the Room table Currency. Each row has current and previous
 * purchase and sale values, flags for hidden, home and edit states, an ordering position, and
 * optional string and drawable resource ids. The model is Serializable, so it can be passed as a
 * whole object. getSaleFormated derives a two-decimal BigDecimal from sale.
 */
package ua.renlalix.ap24v6.currencyexchange

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.math.BigDecimal

@Entity(tableName = "Currency")
data class CurrencyExchangeModel(
        var currency: String? = null,
        var purchase: Double? = null,
        var sale: Double? = null,
        var prevPurchase: Double? = null,
        var prevSale: Double? = null,
        var type: String? = null,
        @ColumnInfo(name = "isHidden")
        var isHidden: Boolean = false,
        @ColumnInfo(name = "currencySale")
        var currencySale: String? = null,
        @ColumnInfo(name = "isAddToHome")
        var isAddToHome: Boolean = false,
        @ColumnInfo(name = "position")
        var position: Int = 0,
        @ColumnInfo(name = "isDeeplinkSource")
        var isDeeplinkSource: Boolean = false,
        @ColumnInfo(name = "currencyDescription")
        @StringRes
        var currencyDescription: Int? = null,
        @ColumnInfo(name = "image")
        @DrawableRes
        var image: Int? = null,
        @ColumnInfo(name = "isEditMode")
        var isEditMode: Boolean = false,
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null) : Serializable {

    /** A rate of currency against currencySale, as the rates mapper builds it. */
    constructor(currency: String?, currencySale: String?, purchase: Double?, sale: Double?) :
            this(currency = currency, purchase = purchase, sale = sale, type = null, currencySale = currencySale)

    /** The mapper's name for isHidden; Java sets it through setHidden (isHidden's setter). */
    @set:JvmName("setHiddenAlias")
    var hidden: Boolean
        get() = isHidden
        set(value) { isHidden = value }

    /** The mapper's name for isAddToHome; Java sets it through setAddToHome. */
    @set:JvmName("setAddToHomeAlias")
    var addToHome: Boolean
        get() = isAddToHome
        set(value) { isAddToHome = value }

    /**
     * Returns null when sale is null. Otherwise it rounds half up to two decimals, so 27.345
     * becomes 27.35 and 27.344 becomes 27.34.
     */
    fun getSaleFormated(): BigDecimal? {
        return sale?.let {
            // Building from the string rather than the double keeps the digits that
            // Double.toString shows. So 2.675 rounds to 2.68, not to 2.67 as its binary value
            // would.
            BigDecimal(it.toString())
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
        }
    }
}
