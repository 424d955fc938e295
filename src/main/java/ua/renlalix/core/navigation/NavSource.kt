package ua.renlalix.core.navigation

/**
 * Lightweight analytics/source descriptor for navigation actions.
 *
 * - [sourceName] – human-readable entry point.
 * - [sourceAction] – optional action identifier.
 * - [sourceService] – service from which navigation started.
 * - [sourceView] – screen from which navigation started.
 */
class NavSource(
    val sourceName: String?,
    val sourceAction: String?,
    val sourceService: String,
    val sourceView: String,
)
