/*
 * Captures the same TrainTicketsArchivePackBean target as ArchivePackBeanTypeToken, as a separate
 * class.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean

class ArchivePackBeanTypeTokenCopy: TypeToken<TrainTicketsArchivePackBean>()
