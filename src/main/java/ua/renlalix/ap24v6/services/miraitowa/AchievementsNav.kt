package ua.renlalix.ap24v6.services.miraitowa

import ua.renlalix.core.navigation.Destination

/**
 * Keyed by its class's name (no deep link): achievementsnav-home stays apart from the home service "achievements"
 * (HomeServicesList.achievements), which loads the achievements and then opens these screens.
 */
enum class AchievementsNav : Destination {

    home,
    registration,
    info,
    detail;

    /**
     * Every entry returns the same value; no entry has a link of its own.
     */
    override val deepLink: String get() = ""
}
