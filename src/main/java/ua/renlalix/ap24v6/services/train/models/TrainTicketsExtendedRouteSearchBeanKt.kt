/*
 * Finds the lowest estimated tax among car types. A null or empty list gives 0, and a tax that is
 * not a number counts as 0, so it is always the minimum.
 */
package ua.renlalix.ap24v6.services.train.models

import ua.renlalix.core.utils.orZero

private val getPriceFromCarType: CarTypeBean?.() ->Float =  { this?.estimatedTax?.toFloatOrNull().orZero() }

fun List<CarTypeBean>?.getMinCostFromCarTypes(): Float {
    return this?.minByOrNull { getPriceFromCarType(it) }.getPriceFromCarType()
}
