package ua.renlalix.ap24v6.repositories

import com.google.gson.annotations.SerializedName
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDownloadTicketBean
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveGpayWalletBean
import ua.renlalix.ap24v6.services.train.models.RouteBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainInfoBean

/** The train repository's names for the train models its requests parse. */
typealias TrainTicketsModel = List<SearchItem>
typealias GooglePayCardsResponse = TrainTicketsArchiveGpayWalletBean
typealias PdfTicketResponse = TrainTicketsArchiveDownloadTicketBean
typealias TrainInfoList = TrainInfoBean
typealias GpayResponse = TrainTicketsBookingOneWayBean
typealias TrainTicketsUserInfo = TrainTicketsPassengerUserInfoBean
typealias TrainRoute = RouteBean

/** The implementation the train screens cast the contract to. */
typealias TrainTicketsRepositoryImpl = TrainTicketsRepository

/** The stops of one train, as the "trainRoute" action answers. */
class TrainRouteList(
    @SerializedName("routes")
    val routes: MutableList<TrainRoute> = mutableListOf()
)
