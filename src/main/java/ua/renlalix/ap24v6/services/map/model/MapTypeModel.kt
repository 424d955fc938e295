/*
 * Maps the type strings of map items to pin drawables, title and location strings for branches,
 * ATMs and terminals. fromItemMap picks a pin by type and active state; getLocationFromType
 * returns the location string for a type.
 */
package ua.renlalix.ap24v6.services.map.model

import ua.renlalix.ap24.R

@Suppress("UNREACHABLE_CODE")
enum class MapTypeModel(
    val pingMapEnableRes: Int,
    val pingMapDisableRes: Int,
    val pingMapSelectedEnableRes: Int,
    val pingMapSelectedDisableRes: Int,
    val type: String,
    val title: Int,
    val pin: Int = R.drawable.ic_primary_pin,
    val pinImg: Int = 0,
    val location:Int = 0
) {
    /**
     * No entry overrides pin, so all three use R.drawable.ic_primary_pin.
     */
    BRANCH(
        R.drawable.ic_branch_enable,
        R.drawable.ic_branch_disable,
        R.drawable.ic_branch_selected_enable,
        R.drawable.ic_branch_selected_disable,
        "branch",
        R.string.map_branch,
        pinImg = R.drawable.ic_banks_map,
        location = R.string.map_branch_location
    ),
    ATM(
        R.drawable.ic_atm_enable,
        R.drawable.ic_atm_disable,
        R.drawable.ic_atm_selected_enable,
        R.drawable.ic_atm_selected_disable,
        "atm",
        R.string.map_atm,
        pinImg = R.drawable.ic_atm_map,
        location = R.string.map_atm_location
    ),
    TSO(
        R.drawable.ic_tso_enable,
        R.drawable.ic_tso_disable,
        R.drawable.ic_tso_selected_enable,
        R.drawable.ic_tso_selected_disable,
        "tso",
        R.string.map_terminal,
        pinImg = R.drawable.ic_terminal_map,
        location = R.string.map_tso_location
    );

    companion object {

        /**
         * first throws NoSuchElementException when no entry matches, e.g. the empty default type
         * of MapItem; an inactive "atm" item gets R.drawable.ic_atm_disable.
         */
        fun fromItemMap(item: MapItem) =
            MapTypeModel.values()
                .first { it.type == item.type }
                .run {
                    if (item.active) pingMapEnableRes else pingMapDisableRes
                }

        /**
         * Same lookup and throwing rule as fromItemMap; "tso" gives R.string.map_tso_location.
         */
        fun getLocationFromType(type:String) =
            MapTypeModel.values()
                .first { it.type == type }
                .run {
                    location
                }
    }
}
