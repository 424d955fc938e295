/*
 * Holds one banner type's queue state, starting AWAIT, plus an optional payload.
 */
package ua.renlalix.ap24v6.services.home

import java.io.Serializable

data class Notice(
    val type: HomeBannerType,
    var state: HomeScreenState = HomeScreenState.AWAIT,
    var data: Serializable? = null
)
