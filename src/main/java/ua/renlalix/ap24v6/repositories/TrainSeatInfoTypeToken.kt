/*
 * Captures TrainInfoBean for Gson, the same type as TrainInfoTypeToken.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainInfoBean

class TrainSeatInfoTypeToken : TypeToken<TrainInfoBean>()
