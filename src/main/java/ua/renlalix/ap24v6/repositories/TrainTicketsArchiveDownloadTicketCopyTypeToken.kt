/*
 * Gson type token for TrainTicketsArchiveDownloadTicketBean, the same type argument as
 * TrainTicketsArchiveDownloadTicketTypeToken.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDownloadTicketBean

class TrainTicketsArchiveDownloadTicketCopyTypeToken : TypeToken<TrainTicketsArchiveDownloadTicketBean>()
