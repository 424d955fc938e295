/*
 * Gson type token whose type argument is TrainTicketsPopularRoutesBean, read through its type.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPopularRoutesBean

class TrainTicketsPopularRoutesTypeToken : TypeToken<TrainTicketsPopularRoutesBean>()
