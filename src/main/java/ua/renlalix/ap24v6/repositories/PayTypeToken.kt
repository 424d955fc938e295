package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPayBean

/**
 * The subclass keeps the generic type so Gson can read TrainTicketsPayBean.
 */
class PayTypeToken : TypeToken<TrainTicketsPayBean>()
