/*
 * Holds one text row of a route list as a RouteItem, along with its StationRange point state.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models

class TextPointItem(val text: String, val pointState: StationRange) : RouteItem
