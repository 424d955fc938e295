/*
 * Lets Gson deserialize TrainTicketsExtendedRouteSearchBean with its full type kept at runtime.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.models.TrainTicketsExtendedRouteSearchBean

class TrainExtendedRouteSearchTypeToken : TypeToken<TrainTicketsExtendedRouteSearchBean>()
