/*
 * Captures TrainTicketsStationsBean as a runtime Type for Gson deserialization.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.models.TrainTicketsStationsBean

class TrainStationsTypeToken : TypeToken<TrainTicketsStationsBean>()
