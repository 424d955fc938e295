package ua.renlalix.ap24v6.services.achievements.models

/**
 * name is a plain parameter, not a stored property.
 */
class AchievementHero (
    name : String,
    val heroImg: String,
    val items: ArrayList<*>?,
    val achieved: Boolean,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val count: Int
): AchievementData
