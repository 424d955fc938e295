/*
 * Lets Gson deserialize TrainTicketsArchiveRefundTicketBean with its full type kept at runtime.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveRefundTicketBean

class TrainArchiveRefundTicketTypeToken : TypeToken<TrainTicketsArchiveRefundTicketBean>()
