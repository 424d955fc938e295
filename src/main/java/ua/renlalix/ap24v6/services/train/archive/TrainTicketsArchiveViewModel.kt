/*
 * Loads the train-ticket payment archive page by page and turns it into list rows. Every page
 * request runs in loadMoreAuthResult. onLoadMore reaches it directly for an authorized session, or
 * after AuthSessionManager asks for authorization. The first load comes from initLoadAuthResult,
 * which resets the rows to one loading placeholder. Each page's orders are appended to
 * fullRawAdapterList, rebuilt into rows with date headers by transformData, and published through
 * archiveData. page and period are the shared request state.
 */
package ua.renlalix.ap24v6.services.train.archive

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.P
import com.google.android.gms.internal.mlkit_vision_text_common.l0

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthLauncherLambda
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.repositories.ArchivePackBeanTypeTokenCopy
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.StringToBeanMapper
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.repositories.TrainTicketsRepositoryContract
import ua.renlalix.ap24v6.repositories.TransformMapFunction
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order
import ua.renlalix.ap24v6.services.train.parseDateTime
import ua.renlalix.ap24v6.services.train.parseWithPattern
import ua.renlalix.ap24v6.services.train.start.PurchaseAction
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthData
import ua.renlalix.p24core.auth.AuthResult
import ua.renlalix.p24core.auth.AuthSuccess
import ua.renlalix.p24core.auth.BaseIntentLauncher
import ua.renlalix.p24core.auth.CustomIntentLauncher
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

/**
 * Bundle key that carries firstLoading from onLoadMore to loadMoreAuthResult, where it decides
 * whether progressData tracks the request.
 */
private const val AUTH_DATA_FIRST_LOADING_KEY = "firstLoading"

class TrainTicketsArchiveViewModel(
    private val selectedTab: PurchaseAction,
    private val errorMsg: String,
) : BaseP24ViewModel(), LauncherProvider {

    /**
     * On AuthSuccess it shows a single LoadingItem row, resets the adapter flags with an empty
     * list and requests the first page with progress shown. Any other result fires
     * closeScreenData.
     */
    private val initLoadAuthResult = DefaultIntentLauncher { result ->
        if (result is AuthSuccess) {
            updateNeedToLoadData.value = false
            archiveData.value = arrayListOf<ListItem>(LoadingItem())
            setAdapterData()
            onLoadMore(true)
        } else {
            closeScreenData.callSet()
        }
    }

    /**
     * Runs one page request with the current page and period once authorization is settled. A
     * missing bundle or key reads as firstLoading false.
     */
    private val loadMoreAuthResult = CustomIntentLauncher(
        {
            val firstLoading = (it as AuthData).bundle?.getBoolean(AUTH_DATA_FIRST_LOADING_KEY).orFalse()
            val sellDateFrom = dateFormat.format(period.first)
            val sellDateTo = dateFormat.format(period.second)
            val repository = trainTicketsRepository as TrainTicketsRepository
            val pageText = page.toString()
            val api: NetworkApi = repository.getApi()
            // Asks for 10 orders of the current page sold within period, with both ends formatted
            // as yyyy-MM-dd.
            val params = mapOf(
                "action" to "orderPaymentsArchive",
                "page" to pageText,
                "size" to "10",
                "sellDateFrom" to sellDateFrom,
                "sellDateTo" to sellDateTo
            )
            val type: Type = ArchivePackBeanTypeTokenCopy().type
            val request = n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type)
                .map(TransformMapFunction(0, StringToBeanMapper(api, type, 1)))
                .map { it as TrainTicketsArchivePackBean }
            startRequest(
                request,
                { archiveBean: TrainTicketsArchivePackBean ->
                    if (archiveBean.orders.isNullOrEmpty().not()) {
                        // Replaces null outerRef values with an empty string before the orders are
                        // stored, so later code sees non-null values.
                        archiveBean.orders!!.forEach { order ->
                            if (order.tickets.isNotEmpty()) {
                                order.tickets.forEach { ticket ->
                                    if (ticket.outerRef == null) {
                                        ticket.outerRef = ""
                                    }
                                }
                            }
                        }
                        // The page advances only after a response with orders; an empty one moves
                        // the period instead (below, once its message names it) and restarts at page 1.
                        onSuccessRequest(archiveBean)
                        page++
                    } else {
                        // A page without orders appends a retryable row naming the period after
                        // the rows already loaded.
                        addDataToAdapter(getEmptyResponce())
                    }
                    // Reaching the last page, or a reply of zero pages, resets page to 1 and moves
                    // period, so the next onLoadMore queries a new period. Any request error
                    // appends a non-retryable generic error row. Only the first load drives
                    // progressData; later loads feed a throwaway MutableLiveData.
                    if (archiveBean.page == archiveBean.totalPages || archiveBean.totalPages == "0") updatePeriodAndPage()
                },
                errorManager.extend { anyError { addDataToAdapter(arrayListOf<ListItem>(TrainTicketsArchiveErrorItem(false, getString(R.string.error_while_loading_data)))) } },
                if (firstLoading) progressData else MutableLiveData()
            )
        },
        androidx.activity.result.contract.k(3),
        SingleLiveData<Any>()
    )

    /**
     * Both launchers are exposed so the host can register them for authorization results.
     */
    override fun getActivityResultLaunchers(): List<BaseIntentLauncher> = listOf(initLoadAuthResult, loadMoreAuthResult)

    private val trainTicketsRepository: TrainTicketsRepositoryContract = ServiceLocator.getLocalStore()

    // Flag to define whether adapter have any massive content
    private var isAdapterEmpty = true

    // Last item in filtered adapter data list from previous page
    private var lastItem: ListItem? = null

    // Adapter data from pages without transformation
    private var fullRawAdapterList = arrayListOf<TrainTicketsArchivePackBean.Order>()

    // Counts and holds current displayable page of data
    private var page = 1

    // Date format pattern for request parameters
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    // Holds current displayable period
    private var period = (l0.c(Calendar.getInstance().time, 3) to Calendar.getInstance().time)

    private var currentMode: PurchaseAction? = null

    /**
     * Each update publishes a newly built ArrayList instead of mutating the previous one.
     */
    val archiveData = SingleLiveData<ArrayList<ListItem>>()

    val updateNeedToLoadData = SingleLiveData<Boolean>()

    /**
     * Applies the constructor's tab at once, which starts loading when it is PURCHASE.
     */
    init {
        viewModelScope.launch {
            onPageSelected(selectedTab)
        }
    }

    fun init() {
        P.a(this, initLoadAuthResult)
    }

    /**
     * Puts firstLoading into the bundle that loadMoreAuthResult reads back under
     * AUTH_DATA_FIRST_LOADING_KEY.
     */
    fun onLoadMore(firstLoading: Boolean = false) {
        val launcher: BaseIntentLauncher = loadMoreAuthResult
        val bundle = Bundle()
        bundle.putBoolean(AUTH_DATA_FIRST_LOADING_KEY, firstLoading)
        // Already authorized session gets the result right away, otherwise authorization is requested first
        if ((SessionDataProvider.getSessionData() as SessionStateStore).isAuthorized()) {
            launcher.activityResultCallback.onActivityResult(AuthData(AuthSuccess(null), bundle))
            return
        }
        AuthSessionManager.requestAuth(bundle, AuthLauncherLambda(launcher, 2))
    }

    /**
     * Only the PURCHASE tab loads, and only while archiveData has never been set, so returning to
     * the tab later does not restart loading.
     */
    fun onPageSelected(newMode: PurchaseAction) {
        currentMode = newMode
        if (newMode == PurchaseAction.PURCHASE) {
            if(archiveData.value == null) {
                 init()
            }
        }

    }

    // Add new items to the end of transformed adapter data
    private fun addDataToAdapter(
        list: ArrayList<ListItem>,
        withLoadItem: Boolean = false
    ) {
        // Rebuilds every order row, without a trailing LoadItem by default, and appends list after
        // them, so an error or empty-period row ends the list.
        transformData(fullRawAdapterList, withLoadItem).apply {
            addAll(list)
            pushDataToAdapter(this)
        }
    }

    /**
     * Builds the row for an order-less page: errorMsg on the first line, then the period's end and
     * its start as dd.MM.yyyy.
     */
    private fun getEmptyResponce(): ArrayList<ListItem> {
        val toText = dateFormat.format(period.second)
        val fromText = dateFormat.format(period.first)

        val text = """$errorMsg
                    |${toText.getFormattedDate()} - ${fromText.getFormattedDate()}""".trimMargin()

       return arrayListOf<ListItem>(TrainTicketsArchiveErrorItem(true, text))

    }

    /**
     * Turns yyyy-MM-dd into dd.MM.yyyy in the default locale. On any exception it logs and yields
     * an empty string.
     */
    private fun String.getFormattedDate(): String {
        return try {
            val date = this.parseWithPattern("yyyy-MM-dd")
            val output = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val formattedDate = output.format(date)
            return formattedDate
        } catch (e: Exception) {
            logger.e(e)
            ""
        }
    }

    // Convert raw orders list to adapter items with date rows
    private fun transformData(
        list: ArrayList<Order>,
        withLoadItem: Boolean = true
    ) = arrayListOf<ListItem>().apply {
        // Adds a header holding the order's raw sellDate in three cases. One goes before the first
        // order while the adapter is empty, and one before the first order when its day differs
        // from lastItem. One goes before any later order whose day differs from the previous
        // order's. Example, empty adapter, A and B on one day, C on the next: Date(A), A, B,
        // Date(C), C, LoadItem.
        list.forEachIndexed { index, item ->
            var dateHeader = false

            // Add row with sell date if adapter and current list don't have any content
            if (isAdapterEmpty && this.isEmpty()) {
                add(TrainTicketsArchiveDate(item.sellDate))
                dateHeader = true
            }

            // Add row with sell date if current order is at the begin of list and previous page ends with another day
            if (index == 0 && isAdapterEmpty.not()) {
                val prevItem = lastItem
                if (prevItem is Order && isSameDay(prevItem.sellDate, item.sellDate).not()) {
                    add(TrainTicketsArchiveDate(item.sellDate))
                    dateHeader = true
                }
            }

            // Add row with sell date if next order sell date changed
            if (dateHeader.not() && index != 0) {
                // Only neighbours within this list are compared here; the boundary with an earlier
                // page is handled by the index 0 branch.
                if (list[index - 1].type != RowType.DATE && isSameDay(list[index - 1].sellDate, list[index].sellDate).not()) {
                    add(TrainTicketsArchiveDate(item.sellDate))
                }
            }
            // isActive is recomputed on every rebuild: no ticket may be in state 7 or 12, and now
            // must be before the first train's passenger arrival. trains must be non-empty, since
            // first() throws otherwise.
            item.isActive = item.tickets.any { it.state == 7 || it.state == 12 }.not() && Calendar.getInstance().time.before(parseDateTime(item.trains.first().passengerArrivalDate))

            add(item)
        }

        // Add infinity loader item to the end of adapter data
        if (withLoadItem) add(LoadItem())
    }

    // Method for compare two date in ISO formate
    private fun isSameDay(first: String, second: String): Boolean {
        val firstCalendar = Calendar.getInstance()
        val secondCalendar = Calendar.getInstance()

        firstCalendar.time = parseDateTime(first)
        secondCalendar.time = parseDateTime(second)

        // Same day means equal year and day of year once both strings are parsed by parseDateTime
        // into default-zone calendars.
        return firstCalendar[Calendar.DAY_OF_YEAR] == secondCalendar[Calendar.DAY_OF_YEAR] && firstCalendar[Calendar.YEAR] == secondCalendar[Calendar.YEAR]
    }

    /**
     * A null orders list adds nothing; the rebuild keeps the trailing LoadItem so more pages can
     * be requested.
     */
    private fun onSuccessRequest(bean: TrainTicketsArchivePackBean) {
        fullRawAdapterList.addAll(bean.orders.orEmpty())
        pushDataToAdapter(transformData(fullRawAdapterList))
    }

    private fun pushDataToAdapter(list: ArrayList<ListItem>) {
        archiveData.value = list
    }

    private fun setAdapterData(list: ArrayList<ListItem> = arrayListOf()) {
        lastItem = list.findLast { it is Order }
        // With the default empty list, lastItem becomes null and isAdapterEmpty true. Otherwise
        // the list counts as empty only when its single row is a LoadingItem or an error row.
        isAdapterEmpty = list.isEmpty() || list.size.let { it == 1 && (list.last() is LoadingItem || list.last() is TrainTicketsArchiveErrorItem) }
    }

    /**
     * Restarts paging at 1 and recomputes both ends of period with l0.c and 3, the same call that
     * built the starting period.
     */
    private fun updatePeriodAndPage() {
        page = 1
        period = period.let {
            l0.c(it.first, 3) to l0.c(it.second, 3)
        }
    }

}
