/*
 * Gson type token for TrainTicketsArchiveDownloadTicketBean;
 * TrainTicketsArchiveDownloadTicketCopyTypeToken carries the same type.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDownloadTicketBean

class TrainTicketsArchiveDownloadTicketTypeToken : TypeToken<TrainTicketsArchiveDownloadTicketBean>()
