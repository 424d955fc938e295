/*
 * Gson type token whose type argument is TrainTicketsPassengerUserInfoBean, exposed to callers
 * through its type.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean

class TrainTicketsPassengerUserInfoTypeToken : TypeToken<TrainTicketsPassengerUserInfoBean>()
