/*
 * Wraps one possibly null AchievementResponseBean in a read-only holder.
 */
package ua.renlalix.ap24v6.services.achievements.models

class AchievementResponseBeanDataHolder (
        val achievementResponseBean: AchievementResponseBean?
)
