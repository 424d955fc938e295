/*
 * Lets home-screen banners through one at a time, in HomeBannerType declaration order, with one
 * Notice per type. Callers report a type as ready with its data through markReady, or drop it
 * through skipNotices. Both then call showNext, which publishes the next READY notice to
 * currentNotice. Once a notice is published, canShowNext stays false and blocks any further notice
 * until the shown type is skipped or the queue finishes.
 */
package ua.renlalix.ap24v6.services.home

import java.io.Serializable

import ua.renlalix.core.utils.SingleLiveData

object NoticeQueue {
    /**
     * values() already comes in ordinal order, so the sort leaves the order unchanged.
     */
    val notices = HomeBannerType.values().map { Notice(it) }.sortedBy { it.type.ordinal }
    val currentNotice = SingleLiveData<Notice>()
    var canShowNext = true

    val maintenanceTypes = listOf(HomeBannerType.MAINTENANCE_INFO, HomeBannerType.MAINTENANCE_ALERT, HomeBannerType.MAINTENANCE_WARNING)

    fun indexOf(type: HomeBannerType) = notices.indexOfFirst {
        it.type == type
    }

    fun stateOf(type: HomeBannerType): HomeScreenState {
        return notices.first { it.type == type }.state
    }

    fun HomeBannerType.isNotShown(): Boolean {
        return notices[indexOf(this)].state != HomeScreenState.SHOWED
    }

    fun markReady(type: HomeBannerType, data: Serializable?) {
        // Once a type is shown it is never re-queued, so later calls for it are ignored.
        if (stateOf(type) != HomeScreenState.SHOWED) {
            notices[indexOf(type)].state = HomeScreenState.READY
            notices[indexOf(type)].data = data
            showNext()
        }
    }

    fun skipNotices(vararg types: HomeBannerType) {
        types.forEach { type ->
            currentNotice.value?.also {
                // пропускаемое уведомление сейчас на экране, разрешаем показать следующее
                if (it.type == type) canShowNext = true
            }
            // A skip cannot undo a READY or SHOWED state, so a notice already reported ready is
            // still shown.
            if (stateOf(type) != HomeScreenState.READY && stateOf(type) != HomeScreenState.SHOWED)
                notices[indexOf(type)].state = HomeScreenState.SKIP
        }
        showNext()
    }

    fun showNext() {
        // The queue is finished only when every notice is SKIP or SHOWED.
        if (notices.any { it.state != HomeScreenState.SKIP && it.state != HomeScreenState.SHOWED }) {
            for (notice in notices) {
                if (!canShowNext) break
                when (notice.state) {
                    // An awaiting notice holds back every later one. For example, if the first
                    // type is AWAIT and the second is READY, nothing is shown yet.
                    HomeScreenState.AWAIT -> {
                        break
                    }
                    HomeScreenState.READY -> {
                        notice.state = HomeScreenState.SHOWED
                        currentNotice.value = notice
                        canShowNext = false
                        break
                    }
                    else -> {}
                }
            }
            return
        }

        // Если уведомлений больше в очереди нет, очищаем текущий
        currentNotice.value = null
        canShowNext = true
    }
}
