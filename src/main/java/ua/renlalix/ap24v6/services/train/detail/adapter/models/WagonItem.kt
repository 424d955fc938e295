/*
 * Holds one car row of a route list as a RouteItem: its index, its seat count and its SummaryKind.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models

class WagonItem(val carIndex: Int, val seatCount: Int, val type: SummaryKind): RouteItem
