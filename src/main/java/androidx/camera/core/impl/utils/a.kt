/*
 * Implements one Comparator whose behaviour is chosen by the mode field a, with c_2 and b holding
 * whatever that mode needs. Mode 0 orders aspect ratios by comparing the rectangle each one fits
 * into the target ratio c_2 against a reference rectangle b. Mode 1 ranks sizes by a score from
 * c_2, and mode 2 orders children by their descriptions from a runner. Any other mode sorts search
 * results by item type and a sort field. The secondary constructors set up modes 0 and 3, and the
 * fitting function b and the overlap function a serve mode 0 only.
 */
package androidx.camera.core.impl.utils

import android.graphics.RectF
import android.util.Rational
import ua.renlalix.ap24v6.services.train.models.RouteVariant
import ua.renlalix.ap24v6.services.train.models.TrainBean
import ua.renlalix.ap24v6.services.train.search.SortField
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.ap24v6.services.train.search.adapter.SearchType
import ua.renlalix.core.utils.orZero

class a(
    var a: Int,
    var c_2: Any?,
    var b: Any?
) : Comparator<Any> {
    /**
     * Fits the given ratio into a rectangle anchored at the origin whose sides are the target's
     * numerator and denominator. With target 4/3, an equal ratio gives 4 x 3, a wider 16/9 keeps
     * width 4 and gets height 9 * 4 / 16 = 2.25, and a narrower 1/1 keeps height 3 and gets width
     * 1 * 3 / 1 = 3. Ratios are compared as floats.
     */
    fun b(rational: Rational): RectF {
        val target: Rational = c_2 as Rational
        if (rational.toFloat() == target.toFloat()) {
            return RectF(0f,
                0f,
                target.getNumerator().toFloat(),
                target.getDenominator().toFloat())
        }
        if (rational.toFloat() > target.toFloat()) {
           return RectF(0f,
                0f,
                target.getNumerator().toFloat(),
                rational.getDenominator().toFloat() *
                        target.getNumerator() /
                        rational.getNumerator())
        }
        return RectF(0f,
            0f,
            rational.getNumerator().toFloat() *
                    target.getDenominator() /
                    rational.getDenominator(),
            target.getDenominator().toFloat())
    }

    override fun compare(left: Any, right: Any): Int {
        when (a) {
            0 -> {
                val rational1: Rational = left as Rational
                val rational2: Rational = right as Rational
                // Equal ratios return 0 before any rectangle is built.
                if (rational1 == rational2) {
                    return 0
                }
                val first: RectF = b(rational1)
                val second: RectF = b(rational2)
                val intersection: RectF = b as RectF
                // A rectangle covers the reference b when it is at least as wide and at least as
                // tall.
                val isAbove: Boolean = first.width() >= intersection.width() && first.height() >= intersection.height()
                val isAboveOther: Boolean = second.width() >= intersection.width() && second.height() >= intersection.height()
                // When both cover, the smaller area sorts first; for example, areas 12 and 9 give
                // signum(3) = 1.
                if (isAbove && isAboveOther) {
                    val firstArea: Float = first.width() * first.height()
                    val secondArea: Float = second.width() * second.height()
                    return Math.signum(firstArea - secondArea).toInt()
                }
                // A covering rectangle always sorts ahead of one that does not cover.
                if (isAbove) {
                    return -1
                }
                if (isAboveOther) {
                    return 1
                }
                // When neither covers, the larger overlap with the reference sorts first. With
                // reference 4 x 3, rectangles 4 x 2.25 and 3 x 3 both overlap by 9 and compare as
                // 0.
                return -Math.signum(a(first, intersection) - a(second, intersection)).toInt()
            }
            1 -> {
                val rect1: com.journeyapps.barcodescanner.Size = left as com.journeyapps.barcodescanner.Size
                val rect2: com.journeyapps.barcodescanner.Size = right as com.journeyapps.barcodescanner.Size
                val framingRect: com.journeyapps.barcodescanner.Size = b as com.journeyapps.barcodescanner.Size
                val strategy: com.journeyapps.barcodescanner.camera.j = c_2 as com.journeyapps.barcodescanner.camera.j
                val area1: Float = strategy.a(rect1, framingRect)
                val area2: Float = strategy.a(rect2, framingRect)
                // The arguments are swapped, so the size with the higher score from c_2 against b
                // sorts first.
                return area2.compareTo(area1)
            }
            2 -> {
                val runner: org.junit.runners.d = c_2 as org.junit.runners.d
                val description1: org.junit.runner.Description = runner.describeChild(left)
                val description2: org.junit.runner.Description = runner.describeChild(right)
                val sorter: org.junit.runner.manipulation.i = b as org.junit.runner.manipulation.i
                return sorter.a.compare(description1, description2)
            }
            else -> {
                val item1: SearchItem = left as SearchItem
                val item2: SearchItem = right as SearchItem
                val sortedTypes: List<SearchType> = c_2 as List<SearchType>
                // Items whose type is in c_2 compare equal to everything, as does any mixed pair
                // that is neither two TrainBeans nor two RouteVariants.
                if (sortedTypes.contains(item1.getType()) || sortedTypes.contains(item2.getType())) {
                    return 0
                }
                val type1: SearchType = item1.getType()
                val type2: SearchType = item2.getType()
                // Simple search results always precede extended ones, before the sort field is
                // consulted.
                if (type1 == SearchType.SIMPLE_SEARCH && type2 == SearchType.EXTENDED_SEARCH) {
                    return -1
                }
                if (type1 == SearchType.EXTENDED_SEARCH && type2 == SearchType.SIMPLE_SEARCH) {
                    return 1
                }
                if (item1 !is TrainBean || item2 !is TrainBean) {
                    if (!(item2 is RouteVariant) || !(item1 is RouteVariant)) {
                        return 0
                    }
                    val route1: RouteVariant = item1
                    val route2: RouteVariant = item2
                    return when (b as SortField) {
                        // compareValues accepts null dates here and orders null before non-null,
                        // while the TrainBean branch calls compareTo directly. Travel time is read
                        // with orZero in both branches.
                        SortField.ARRIVAL -> compareValues(route1.arrivalDate, route2.arrivalDate)
                        SortField.DEPARTURE -> compareValues(route1.departureDate, route2.departureDate)
                        SortField.TRIP_TIME -> route1.travelTime.orZero().compareTo(route2.travelTime.orZero())
                        SortField.COST -> route1.totalMinCost.compareTo(route2.totalMinCost)
                    }
                }
                val train1: TrainBean = item1
                val train2: TrainBean = item2
                return when (b as SortField) {
                    SortField.ARRIVAL -> train1.arrivalDate.compareTo(train2.arrivalDate)
                    SortField.DEPARTURE -> train1.departureDate.compareTo(train2.departureDate)
                    SortField.TRIP_TIME -> train1.travelTime.orZero().compareTo(train2.travelTime.orZero())
                    SortField.COST -> train1.minCost.compareTo(train2.minCost)
                }
            }
        }
    }

    companion object {
        /**
         * Returns the overlap area of two rectangles anchored at the origin, the smaller width
         * times the smaller height; 4 x 2.25 and 4 x 3 give 9.
         */
        @JvmStatic
        fun a(first: RectF, second: RectF): Float {
            val width: Float = if (first.width() < second.width()) first.width() else second.width()
            val height: Float = if (first.height() < second.height()) first.height() else second.height()
            return width * height
        }
    }

    /**
     * A null target falls back to 4/3. b can only be computed after the primary constructor has
     * set c_2, because the fitting function reads it.
     */
    constructor(rational: Rational, targetAspectRatio: Rational?) : this(0, targetAspectRatio ?: Rational(4, 3), null) {
        this.b = b(rational)
    }

    /**
     * The sort field goes in b, and c_2 lists the two search types that are exempt from ordering.
     */
    constructor(sortType: SortField) : this(3, null, sortType) {
        this.c_2 = listOf(SearchType.BUTTON_SEARCH_WITH_CHANGES, SearchType.OTHER_DATES_SEARCH)
    }
}
