package ua.renlalix.ap24v6.repositories

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingBean
import ua.renlalix.core.network.NetworkApi

/**
 * The train tickets requests, all sent to "traintickets/v2" with their action, as the train
 * screens call them.
 */
interface TrainTicketsRepositoryContract {

    /** Prices of the tickets being loaded for the search list. */
    val ticketsLiveData: MutableLiveData<TrainTicketsModel>

    val preferences: SharedPreferences

    fun getApi(): NetworkApi

    fun getGpayTicket(ticketId: String): Single<GooglePayCardsResponse>

    /** The Google Pay pass of a ticket in the archive. */
    fun getGpayWallet(ticketId: String): Single<GooglePayCardsResponse> = getGpayTicket(ticketId)

    fun getTrainInfo(trainHash: String): Single<TrainInfoList>

    fun getTrainRoute(trainHash: String): Single<MutableList<TrainRoute>>

    fun requestBooking(data: TrainTicketsBookingBean): Single<GpayResponse>

    fun downloadTicketPdf(ticketId: String, sellDate: String): Single<PdfTicketResponse>

    /** The PDF address of a ticket in the archive. */
    fun downloadTicket(ticketId: String, sellDate: String): Single<PdfTicketResponse> =
        downloadTicketPdf(ticketId, sellDate)

    /** The passenger data the bank already holds for the client. */
    fun getUserInfo(): Single<TrainTicketsUserInfo>

    fun isMaintenanceError(errorCode: String): Boolean

    fun isRail045Error(errorCode: String): Boolean

    /** The train booking session (the search's train hashes) has run out on the server. */
    fun isSessionExpiredError(errorCode: String): Boolean = errorCode == "RAIL_SESSION_EXPIRED"
}
