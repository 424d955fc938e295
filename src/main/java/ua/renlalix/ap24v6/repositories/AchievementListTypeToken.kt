/*
 * Subclasses TypeToken to keep the otherwise erased List<AchievementBean> type available at
 * runtime.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.achievements.models.AchievementBean

class AchievementListTypeToken : TypeToken<List<AchievementBean>>()
