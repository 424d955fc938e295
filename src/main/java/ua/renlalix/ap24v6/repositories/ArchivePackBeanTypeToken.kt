/*
 * Gson TypeToken subclass whose generic supertype lets parsing target TrainTicketsArchivePackBean.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean

class ArchivePackBeanTypeToken: TypeToken<TrainTicketsArchivePackBean>()
