package ua.renlalix.ap24v6.utils

/** The action of an analytics screen event, as the event's value names it. */
enum class AnalyticsAction(val value: String) {
    Click("click")
}
