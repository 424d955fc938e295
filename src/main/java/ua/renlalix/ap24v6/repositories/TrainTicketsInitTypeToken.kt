/*
 * Gson type token whose type argument is TrainTicketsInitBean.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.models.TrainTicketsInitBean

class TrainTicketsInitTypeToken : TypeToken<TrainTicketsInitBean>()
