/*
 * Captures TrainInfoBean as a runtime Type for Gson to deserialize into.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainInfoBean

class TrainInfoTypeToken : TypeToken<TrainInfoBean>()
