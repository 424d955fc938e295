/*
 * Gson TypeToken subclass whose generic supertype lets parsing target
 * TrainTicketsArchiveGpayWalletBean.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveGpayWalletBean

class ArchiveGpayWalletTypeToken : TypeToken<TrainTicketsArchiveGpayWalletBean>()
