package ua.renlalix.core.navigation

import ua.renlalix.core.logger.LoggerFactory

/**
 * Keeps the stack of opened pages and the events sent about them. Each event is kept in [events]
 * and written to the log; the current page is the top of the stack.
 */
object AnalyticsProvider {
    private val pages = ArrayList<ServiceView>()
    private var subService: Pair<String, String>? = null
    private var prevPage: ServiceView? = null

    @JvmStatic
    val events: MutableList<String> = ArrayList()

    private fun send(event: String) {
        events.add(event)
        LoggerFactory.getInstance().t("Analytics").d(event)
    }

    fun getCurrentPosition(): ServiceView? = pages.lastOrNull()

    fun openPage(page: ServiceView) {
        pages.add(page)
        send("open $page")
    }

    fun openScreen(page: ServiceView) = openPage(page)

    fun click(element: String, page: ServiceView) = send("click $element on $page")

    /** A click on [element] of the page shown last. */
    fun click(element: String) = getCurrentPosition()?.let { click(element, it) } ?: send("click $element")

    /** A switch [element] of the page shown last turned [checked] on or off. */
    fun check(element: String, checked: Boolean) = send("check $element $checked on ${getCurrentPosition()}")

    fun pop() {
        pages.removeLastOrNull()?.let { send("pop $it") }
    }

    fun popUntil(page: ServiceView) {
        val index = pages.indexOfLast { it.service == page.service && it.view == page.view }
        if (index >= 0) while (pages.size > index + 1) pages.removeAt(pages.size - 1)
        send("popUntil $page")
    }

    fun clear() {
        pages.clear()
        send("clear")
    }

    fun cancel() = send("cancel ${getCurrentPosition()}")

    fun screenEvent(service: String?, view: String?, element: String?, type: String?) =
        send("$type $element on $service.$view")

    fun detailedScreenEvent(analytic: DetailedAnalytic) = send(analytic.toString())

    fun onSubService(service: String, view: String) {
        subService = service to view
        send("subService $service.$view")
    }

    fun leaveSubService() {
        subService = null
        send("leaveSubService")
    }

    /** Keeps the page shown now as the previous page of the events sent after it. */
    fun savePrevPage() {
        prevPage = getCurrentPosition()
    }

    fun sendUserAnalyticsWithPrevPage(eventLabel: String?, fieldTitle: String?, field: String?) =
        send("$eventLabel $fieldTitle=$field after ${prevPage ?: pages.getOrNull(pages.size - 2)}")

    // Same JVM signature as the two-argument form below; the JVM name keeps them apart.
    @JvmName("sendFaceOnNavAnalyticOf")
    fun String.sendFaceOnNavAnalytic(sessionId: String?) = sendFaceOnNavAnalytic(this, sessionId)

    fun sendFaceOnNavAnalytic(event: String?, tag: String?) = send("faceOn $event $tag")
}
