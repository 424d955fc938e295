/*
 * Title text and the from and to station names for the search toolbar.
 */
package ua.renlalix.ap24v6.services.train.search

data class ToolbarTitleData(
    val title: String,
    val from: String,
    val to: String,
)
