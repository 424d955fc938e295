/*
 * Gson type token whose type argument is TrainTicketsArchivePackBean, read through its type.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean

class TrainTicketsArchivePackTypeToken : TypeToken<TrainTicketsArchivePackBean>()
