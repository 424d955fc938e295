/*
 * Serializable argument of AchievementDetailDialog: one achievement plus an optional background
 * URL.
 */
package ua.renlalix.ap24v6.services.achievements

import java.io.Serializable
import ua.renlalix.ap24v6.services.achievements.models.AchievementBean

class InputModel(val achievementBean: AchievementBean, val background: String?) :
    Serializable
