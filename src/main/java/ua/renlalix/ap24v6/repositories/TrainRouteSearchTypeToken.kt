/*
 * Captures TrainTicketsRouteSearchBean as a runtime Type for Gson deserialization.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.models.TrainTicketsRouteSearchBean

class TrainRouteSearchTypeToken : TypeToken<TrainTicketsRouteSearchBean>()
