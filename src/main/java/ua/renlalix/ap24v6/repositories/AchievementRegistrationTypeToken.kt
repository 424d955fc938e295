/*
 * Gson type token that captures AchievementRegistrationResponseBean as a runtime Type for parsing.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

import ua.renlalix.ap24v6.services.achievements.models.AchievementRegistrationResponseBean

class AchievementRegistrationTypeToken : TypeToken<AchievementRegistrationResponseBean>()
