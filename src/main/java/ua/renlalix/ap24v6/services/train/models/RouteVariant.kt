package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName
import java.util.Date
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.ap24v6.services.train.search.adapter.SearchType
import ua.renlalix.ap24v6.services.train.search.adapter.ZeroPriceLoaderSettings

/**
 * The four JSON fields define equality. The display fields below are filled in after parsing and
 * are ignored by equals and hashCode, so changing them keeps the hash stable in sets and maps.
 */
class RouteVariant : SearchItem, ZeroPriceLoaderSettings {
    @SerializedName("id") var variantId: Int? = null
    @SerializedName("transferTime") val transferTime: Int? = null
    @SerializedName("travelTime") val travelTime: Int? = null

    @SerializedName("segment") val segments: List<TrainShortBean>? = null

    /**
     * Null when segments is null or has fewer entries than the index asks for.
     */
    val firstSegment get() = segments.orEmpty().getOrNull(0)
    val secondSegment get() = segments.orEmpty().getOrNull(1)

    var departureStation: String? = null
    var arrivalStation: String? = null
    var fromCity: String? = null
    var toCity: String? = null
    var departureDate: Date? = null
    var arrivalDate: Date? = null
    var trainNumber: String? = null
    var trainType: String? = null
    var departureHour: Int = 0
    var departureMinute: Int = 0
    var arrivalHour: Int = 0
    var arrivalMinute: Int = 0
    var totalMinCost: Float = 0f
    /**
     * Zero means no price is known, not a free ticket.
     */
    val hasMinCost: Boolean get() = totalMinCost != 0f

    fun hasMinCost() = hasMinCost

    /** Every segment has its price (a segment without one leaves totalMinCost at zero). */
    val pricesLoaded: Boolean get() = hasMinCost

    /** Tells the route apart from others: the hashes of its trains in order. */
    val routeHash: String get() = segments.orEmpty().joinToString("|") { it.trainHash.orEmpty() }

    /** The train whose seats are chosen first: the first segment. */
    val mainTrain: TrainShortBean? get() = firstSegment
    var showPriceLoader: Boolean = false


    override fun getType(): SearchType {
        return SearchType.EXTENDED_SEARCH
    }

    /** [calculateMinCost] from zero, for a copy whose segment prices were just updated. */
    fun recalculateMinCost() {
        totalMinCost = 0f
        calculateMinCost()
    }

    /**
     * Sums onto the current totalMinCost. For example, segments costing 120 and 80 give 200 when
     * starting from 0. A segment with cost 0 sets the total to 0 and stops the loop, so later
     * segments keep their old minCost.
     */
    fun calculateMinCost() {
        segments.orEmpty().forEach { segment ->
            val minCost = segment.carTypes.getMinCostFromCarTypes()
            segment.minCost = minCost
            if (minCost == 0f) {
                totalMinCost = 0f
                return
            }

            totalMinCost += segment.minCost
        }
    }

    /**
     * Reading the flag is not supported. Setting it pushes the same flag to every segment so each
     * one shows or hides its own loader.
     */
    override var showPriceLoaderForZeroPrice: Boolean
        get() = throw NullPointerException()
        set(value) {
            showPriceLoader = value
            segments.orEmpty().forEach { item ->
                item.showPriceLoaderForZeroPrice = value
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteVariant) return false

        if (variantId != other.variantId) return false
        if (transferTime != other.transferTime) return false
        if (travelTime != other.travelTime) return false
        if (segments != other.segments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = variantId?.hashCode() ?: 0
        result = 31 * result + (transferTime?.hashCode() ?: 0)
        result = 31 * result + (travelTime?.hashCode() ?: 0)
        result = 31 * result + (segments?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RouteVariant(id=$variantId, transferTime=$transferTime, travelTime=$travelTime," +
                " segment=$segments)"
    }

}
