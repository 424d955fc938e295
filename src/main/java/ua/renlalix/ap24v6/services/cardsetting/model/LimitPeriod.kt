package ua.renlalix.ap24v6.services.cardsetting.model

/**
 * The period a card limit counts over, sent as periodType: its [value] is the position of the
 * period in the limit screens' currency list (day first, then month).
 */
enum class LimitPeriod(val value: String) {
    DAY("0"),
    MONTH("1");

    companion object {
        /** The period of [value]; a value of no period (a label not in the list) counts as a day. */
        @JvmStatic
        fun fromValue(value: String): LimitPeriod = entries.firstOrNull { it.value == value } ?: DAY

        @JvmStatic
        fun fromId(id: String): LimitPeriod = fromValue(id)
    }
}
