/*
 * Pages through a train-ticket archive one year per page and turns the orders the server returns
 * into a display list of date headers, orders and one trailing loading or message row, published
 * through archiveData. On creation it publishes a lone loading row, resets the header state and
 * requests page 1. A non-empty response appends its orders to fullRawAdapterList and advances
 * page. An empty response also advances page and appends a message naming the searched period,
 * while an error appends an error message and leaves page unchanged. Alongside each list,
 * updateNeedToLoadData tells the view whether further loading may be triggered.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive

import androidx.lifecycle.MutableLiveData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.utils.execute
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.p24core.activity.BaseP24ViewModel

class TrainTicketsArchiveViewModel(private val trainTicketsRepository: TrainTicketsRepository = RepositoryProvider.getTrainTicketsRepository()) :
    BaseP24ViewModel() {

    companion object {
        /**
         * Tries the day-first pattern and falls back to the year-first pattern only on
         * ParseException; any other exception yields the current time.
         */
        fun getDateFromString(date: String): Date {
            return try {
                SimpleDateFormat("dd.MM.yyyy HH:mm").parse(date)
            } catch (e: ParseException) {
                SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date)
            } catch (e: Exception) {
                Date()
            }
        }
    }

    /**
     * Last order already shown, compared against the first new order's sale day when the adapter
     * is not empty.
     */
    private var lastItem: ArchiveItem? = null
    /**
     * Decides whether the first transformed order gets a header unconditionally (true) or only
     * when its day differs from lastItem.
     */
    private var isAdapterEmpty: Boolean = true

    private var hasDivider: Boolean = false

    private var fullRawAdapterList = ArrayList<TrainTicketsArchivePackBean.Order>()
    /**
     * Next page to request: 1 is the most recent year, and each success or empty response moves
     * one year further back.
     */
    private var page: Int = 1

    val archiveData = SingleLiveEvent<ArrayList<ArchiveItem>>()
    /**
     * False while the list is only a placeholder row, so the view should not ask for more yet.
     */
    val updateNeedToLoadData = SingleLiveEvent<Boolean>()

    init {
        // Order matters: the loading row is shown and the header state is reset before the first
        // request can answer.
        execute({
            updateNeedToLoadData.value = false
            archiveData.value = getLoading()
            setAdapterData()
            getServerData()
        }, invokeImmediately = true)
    }

    private fun checkPreviousItemsIsBeforeCurrentDate(
        orders: ArrayList<TrainTicketsArchivePackBean.Order>,
        indexOfLastIsActive: ArchiveItem?,
        indexOfFirstIsNotActive: ArchiveItem?,
        currentIndex: Int
    ): Boolean {
        // Both items are cast to Order, so a non-order argument throws; true means an order that
        // has not departed yet precedes one that already has.
        if (indexOfLastIsActive != null && !isBeforeDay(
                (indexOfLastIsActive as TrainTicketsArchivePackBean.Order).trains.first().passengerDepartureDate,
                getCurrentDate()
            )
        ) {
            if (isBeforeDay(
                    (indexOfFirstIsNotActive as TrainTicketsArchivePackBean.Order).trains.first().passengerDepartureDate,
                    getCurrentDate()
                )
            ) {
                return true
            }
        }
        for (i in 0 until currentIndex) {
            if (!isBeforeDay(
                    orders[i].trains.first().passengerDepartureDate,
                    getCurrentDate()
                )
            ) {
                if (isBeforeDay(
                        (indexOfFirstIsNotActive as TrainTicketsArchivePackBean.Order).trains.first().passengerDepartureDate,
                        getCurrentDate()
                    )
                ) {
                    return true
                }
            }
        }

        return false
    }

    private fun addDataToAdapter(
        data: ArrayList<ArchiveItem>,
        disableLoader: Boolean = false
    ) {
        // disableLoader is passed as shouldAddLoading, so the default false leaves out the loading
        // row and the appended message becomes the last row.
        val transform = transformData(fullRawAdapterList, disableLoader)
        transform.addAll(data)
        pushDataToAdapter(transform)
    }

    private fun getCurrentDate(): String {
        // Uses the same pattern that getDateFromString tries first, so the string parses back to
        // the current minute.
        return SimpleDateFormat("dd.MM.yyyy HH:mm").format(Date())
    }

    private fun getEmptyResponce(): ArrayList<ArchiveItem> {
        val period = getPeriod()
        // Advancing here makes the next onLoadMore search the year before this empty one.
        page++
        return arrayListOf(
            ArchiveMessageItem(
                true,
                getString(R.string.train_ticket_archive_period_prefix) + "\n" +
                        getFormattedDate(period.second) + " - " + getFormattedDate(period.first)
            )
        )
    }

    private fun getFormattedDate(input: String): String {
        // Converts yyyy-MM-dd to dd.MM.yyyy; on a parse failure it logs and returns an empty
        // string.
        return try {
            val ft = SimpleDateFormat("yyyy-MM-dd")
            ft.parse(input)
            return SimpleDateFormat("dd.MM.yyyy").format(ft.parse(input))
        } catch (e: Exception) {
            getLogger().log(e)
            ""
        }
    }

    private fun getLoading(): ArrayList<ArchiveItem> {
        return arrayListOf(ArchiveLoadingItem())
    }

    // One year per page: from (page - 1) years ago back to page years ago
    private fun getPeriod(): Pair<String, String> {
        val year = Calendar.getInstance()
        val current = Calendar.getInstance()

        // For page 2 the range runs from one year ago (first) back to two years ago (second).
        year.add(Calendar.YEAR, (page - 1) * -1)
        current.add(Calendar.YEAR, page * -1)

        val from = SimpleDateFormat("yyyy-MM-dd")
        val dateFrom = from.format(year.time)

        val to = SimpleDateFormat("yyyy-MM-dd")
        val dateTo = to.format(current.time)
        return Pair(dateFrom, dateTo)
    }

    private fun getServerData() {
        // Only this first load drives the shared progress indicator; later loads pass a throwaway
        // MutableLiveData.
        onLoadMore(true)
    }

    private fun getServerError(): ArrayList<ArchiveItem> {
        return arrayListOf(
            ArchiveMessageItem(
                false,
                getString(R.string.error_while_loading_data)
            )
        )
    }

    private fun isBeforeDay(dateFirst: String, dateSecond: String): Boolean {
        val calendarFirst = Calendar.getInstance()
        val calendarSecond = Calendar.getInstance()
        calendarFirst.time = getDateFromString(dateFirst)
        calendarSecond.time = getDateFromString(dateSecond)

        // Compares full timestamps to the minute, not calendar days.
        return calendarFirst.before(calendarSecond)
    }

    private fun isSameDay(dateFirst: String, dateSecond: String): Boolean {
        val calendarFirst = Calendar.getInstance()
        val calendarSecond = Calendar.getInstance()
        calendarFirst.time = getDateFromString(dateFirst)
        calendarSecond.time = getDateFromString(dateSecond)

        // Equal day-of-year and year in the device's default time zone means the same day.
        return calendarFirst.get(Calendar.DAY_OF_YEAR) == calendarSecond.get(Calendar.DAY_OF_YEAR) &&
                calendarFirst.get(Calendar.YEAR) == calendarSecond.get(Calendar.YEAR)
    }

    private fun onEmptyRequest() {
        addDataToAdapter(getEmptyResponce())
    }

    private fun onErrorRequest() {
        // page is not advanced, so the next onLoadMore retries the same year.
        addDataToAdapter(getServerError())
    }

    private fun onSuccessRequest(data: TrainTicketsArchivePackBean) {
        page++
        fullRawAdapterList.addAll(data.orders)
        // Rebuilds the whole list from every order received so far, ending with a loading row.
        pushDataToAdapter(transformData(fullRawAdapterList))
    }

    private fun pushDataToAdapter(list: ArrayList<ArchiveItem>) {
        // A single loading or message row gives false; any other list, including an empty one,
        // gives true.
        updateNeedToLoadData.value = when (list.size) {
            1 -> {
                when {
                    !(list.first() is ArchiveLoadingItem) && !(list.first() is ArchiveMessageItem) -> true
                    else -> false
                }
            }
            else -> true
        }
        archiveData.value = list
    }

    private fun setAdapterData(list: ArrayList<ArchiveItem> = arrayListOf()) {
        // Called only with the default empty list, which leaves lastItem null and isAdapterEmpty
        // true.
        lastItem = list.filterIsInstance<TrainTicketsArchivePackBean.Order>().lastOrNull()
        isAdapterEmpty =
            list.size == 0 ||
                    (list.size == 1 &&
                            (list.first() is ArchiveLoadingItem || list.first() is ArchiveMessageItem))
    }

    private fun transformData(
        list: ArrayList<TrainTicketsArchivePackBean.Order>,
        shouldAddLoading: Boolean = true
    ): ArrayList<ArchiveItem> {
        val transformList = arrayListOf<ArchiveItem>()


        // Example with an empty adapter: orders A and B sold on one day and C on a later day give
        // [header, A, B, header, C, loading].
        list.forEachIndexed { index, order ->
            var addedHeader = false
            // Only the first order gets this header, because transformList is non-empty
            // afterwards.
            if (isAdapterEmpty && transformList.isEmpty()) {
                transformList.add(ArchiveHeaderItem.DateHeader(order.sellDate))
                addedHeader = true
            }

            if (index == 0 && !isAdapterEmpty) {
                val lastItem = lastItem
                if (lastItem is TrainTicketsArchivePackBean.Order) {
                    if (!isSameDay(
                            lastItem.sellDate,
                            order.sellDate
                        )
                    ) {
                        addedHeader = true
                        transformList.add(ArchiveHeaderItem.DateHeader(order.sellDate))
                    }
                }
            }

            // Later orders get a header whenever their sale day differs from the previous order's.
            if (!addedHeader && index != 0 && list[index - 1].type != ArchiveItem.Type.DATE) {
                if (!isSameDay(list[index - 1].sellDate, list[index].sellDate)) {
                    transformList.add(ArchiveHeaderItem.DateHeader(order.sellDate))
                }
            }


            // Any ticket in state 7 or 12 keeps the order from being marked active.
            val isReturnTicket = order.tickets.any {
                it.state == 7 || it.state == 12
            }


            // Mutates the order in place: it is active only while its last train's arrival is
            // still in the future.
            order.active =
                !isReturnTicket && Date()
                    .before(getDateFromString(order.trains.last().passengerArrivalDate))
            transformList.add(order)
        }
        if (shouldAddLoading) transformList.add(ArchiveLoadingItem())
        return transformList
    }

    fun onLoadMore(isSuccessRequest: Boolean = false) {
        // The page is sent as a string; null or empty orders take the empty path, which advances
        // to the previous year.
        trainTicketsRepository.loadPage(page.toString()).startRequest(
            { data ->
                when {
                    data.orders.isNullOrEmpty() -> onEmptyRequest()
                    else ->
                        onSuccessRequest(data)
                }
            },
            errorManager = getErrorManager().handle {
                onError {
                    onErrorRequest()
                }
            },
            progressLiveData = if (isSuccessRequest) getProgressData()
            else MutableLiveData()
        )
    }

    fun onViewStateRestored() {
        // Republishes the cached orders without a new request, always with a trailing loading row.
        pushDataToAdapter(transformData(fullRawAdapterList))
    }
}
