/*
 * Subclasses Gson TypeToken so that AchievementInfoBean's Type stays available at runtime for
 * parsing.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.achievements.models.AchievementInfoBean

class AchievementInfoTypeToken : TypeToken<AchievementInfoBean>()
