/*
 * Gson type token whose type argument is TrainPlaceDataBean.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean

class TrainPlaceDataTypeToken : TypeToken<TrainPlaceDataBean>()
