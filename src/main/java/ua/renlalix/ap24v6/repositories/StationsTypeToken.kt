package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.models.TrainTicketsStationsBean

/**
 * The subclass keeps the generic type so Gson can read TrainTicketsStationsBean.
 */
class StationsTypeToken : TypeToken<TrainTicketsStationsBean>()
