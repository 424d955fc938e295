/*
 * Pairs origin and destination selections; either may be null.
 */
package ua.renlalix.ap24v6.services.train.start

data class SelectedStations(val from: SelectedStation?, val to: SelectedStation?)
