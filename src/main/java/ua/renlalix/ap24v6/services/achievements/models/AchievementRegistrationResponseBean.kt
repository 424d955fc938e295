/*
 * Maps the "message" key of a registration reply; no other key is read.
 */
package ua.renlalix.ap24v6.services.achievements.models

import com.google.gson.annotations.SerializedName

class AchievementRegistrationResponseBean(@field:SerializedName("message")
                                          var message: String? = null)
