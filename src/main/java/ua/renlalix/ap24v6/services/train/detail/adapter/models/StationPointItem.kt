/*
 * Holds one station row of a route list as a RouteItem: its header date, number, time, station
 * name, an optional timeInfo and its pointState.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models

import androidx.media3.common.util.t

class StationPointItem(val headerDate: String, val number: Int, val time: String, val station: String, val timeInfo: t?, val pointState: SegmentType): RouteItem
