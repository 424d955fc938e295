/*
 * Holds route endpoints and a date; the observer shows only the date.
 */
package ua.renlalix.ap24v6.services.train.detail

data class ToolbarTitleData(
    val from: String,
    val to: String,
    val date: String
)
