package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName
import ua.renlalix.core.utils.toDoubleOrZero

class ValueRange(
    @SerializedName("MinValue")
    private var minValue: String?,
    @SerializedName("MaxValue")
    private var maxValue: String?
) {

    /**
     * Gives Gson a no-argument constructor, leaving both bounds null until it fills them.
     */
    constructor() : this(null, null)

    fun getMinValue(): Double {
        return minValue.toDoubleOrZero()
    }

    fun getMaxValue(): Double {
        return maxValue.toDoubleOrZero()
    }
}
