/*
 * Holds one set of filter choices: a start and end time as strings, four day-type flags, the
 * checked service strings, and whether the service list is shown.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.filter.model

import java.util.HashSet

/**
 * The generated copy() keeps the same checkedService HashSet, so any change to that set shows in
 * every copy.
 */
data class FilterRestoreModel(
    val timeStart: String,
    val timeEnd: String,
    val isCheckWorkDay: Boolean,
    val isCheckSunday: Boolean,
    val isCheckSaturday: Boolean,
    val isCheckHoliday: Boolean,
    val checkedService: HashSet<String>,
    val showListService: Boolean)
