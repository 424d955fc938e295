package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean

/**
 * Subclassing lets Gson read TrainTicketsArchivePackBean as the captured type.
 */
class TrainTicketsArchivePackTypeToken2 : TypeToken<TrainTicketsArchivePackBean>()
