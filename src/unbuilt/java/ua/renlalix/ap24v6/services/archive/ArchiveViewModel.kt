/*
 * Keeps a newest-first list of archive or activity rows for one screen and publishes it to
 * observers. Each request fetches one date range from one of two repositories, and the result is
 * merged into the private data list, with weekday header rows inserted between days. Creating the
 * object starts a refresh for the last day. After that, loadMore steps the range back one day per
 * request, refreshData merges newer rows at the top, and the click handlers retry a failed load or
 * ask for an earlier period. lastFromAndToValue links these steps together.
 */
package ua.renlalix.ap24v6.services.archive

import android.os.Handler
import androidx.lifecycle.MutableLiveData as r
import io.reactivex.Single
import java.util.Date
import java.util.Locale
import java.util.UUID
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.network.AuthManagerP24
import ua.renlalix.ap24v6.repositories.ArchiveRepository
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.archive.models.ArchiveDataWrapper
import ua.renlalix.ap24v6.services.archive.models.ArchiveError
import ua.renlalix.ap24v6.services.archive.models.ArchiveItemType.DATE
import ua.renlalix.ap24v6.services.archive.models.ArchiveItemType.LOAD_MORE_ERROR
import ua.renlalix.ap24v6.services.archive.models.ArchiveItemType.LOAD_OTHER
import ua.renlalix.ap24v6.services.archive.models.ArchiveItemType.PROGRESS
import ua.renlalix.ap24v6.services.archive.models.ArchiveItemType.USUAL
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.NavigationTarget
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.ActivityRepository
import ua.renlalix.ap24v6.widgets.archive.list.entities.types.ArchiveType
import ua.renlalix.core.navigation.getNavigator
import ua.renlalix.core.network.errors.CloseScreenException
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.NoInternetException
import ua.renlalix.core.network.errors.ResponseParseException
import ua.renlalix.core.network.errors.RetryWithAuthHandler
import ua.renlalix.core.network.errors.ServerErrorException
import ua.renlalix.core.utils.DateUtils
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.addDisposable
import ua.renlalix.core.utils.applySchedulers
import ua.renlalix.core.utils.postValue
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.sessiondata.SessionDataHolder
import ua.renlalix.p24core.sessiondata.SessionState
import ua.renlalix.p24core.utils.LocaleSettings

/**
 * The repository parameters default to instances from RepositoryProvider, so only inputModel must
 * be supplied.
 */
class ArchiveViewModel(
        val inputModel: ArchiveFragment.InputModel,
        private val archiveRepository: ArchiveRepository = RepositoryProvider.ExchangeRepository.provideArchiveRepository(),
        private val activityRepository: ActivityRepository = RepositoryProvider.ExchangeRepository.provideActivityRepository()) : BaseP24ViewModel(false) {

    companion object {
        /**
         * Compared with data.size, which counts DATE headers and marker rows as well as
         * operations.
         */
        private const val MIN_ITEM_COUNT = 5
        /**
         * Milliseconds after a refresh before the isNew flags on freshly merged rows are cleared
         * again.
         */
        private const val REMOVE_NEW_ITEMS_DELAY = 1000L
    }

    /**
     * Chooses how a response is merged. REFRESH merges into existing rows and records no range,
     * while the other two append and record it. LOAD_PREVIOUS_PERIOD differs from LOAD_MORE in
     * adding no progress row and, on an empty answer, in updating the existing load-other row.
     */
    enum class LoadVariant {
        LOAD_PREVIOUS_PERIOD,
        LOAD_MORE,
        REFRESH
    }

    /**
     * Full-screen error states, posted to errorLiveData only while the list holds no rows.
     */
    sealed class ErrorVariants {
        object NO_INTERNET : ErrorVariants()
        object SERVER_NOT_RESPOND : ErrorVariants()
        object PUBLIC_SESSION : ErrorVariants()
        class ServerNotRespondingMessage(val message: String) : ErrorVariants()
    }

    /**
     * Receives either the live data list itself (from addNewItems and loadMore) or a fresh list of
     * copied wrappers (from cloneItemsAndUpdateList).
     */
    val archiveLiveData = r<List<ArchiveDataWrapper>>()
    val refreshLiveData = SingleLiveEvent<Boolean>()
    val archiveDetailLiveData = SingleLiveEvent<ArchiveData>()
    /**
     * Carries the number of rows a refresh added above the previous top row.
     */
    val showScrollButtonLiveData = SingleLiveEvent<Int>()
    /**
     * Carries the "from - to" period text shown when a request returned nothing and the list is
     * empty.
     */
    val showNoRowsPlaceHolderLiveData = SingleLiveEvent<String>()
    val loadMoreLiveData = SingleLiveEvent<Boolean>()
    val needToLoadMoreLiveData = SingleLiveEvent<Boolean>()


    /**
     * The single source of rows. It mixes USUAL operations with DATE headers and with PROGRESS,
     * LOAD_OTHER and LOAD_MORE_ERROR marker rows, and every update rebuilds it in place before
     * publishing.
     */
    private val data = arrayListOf<ArchiveDataWrapper>()

    /**
     * Guards loadMore against overlapping requests. doOnEvent resets it when any request ends,
     * including refreshes and retries, which never set it.
     */
    private var isDataLoading = false
    /**
     * Holds the range of the last non-refresh request, or the initial range. loadMore derives its
     * next window from the first date, and onRepeatClick repeats the range unchanged.
     */
    private var lastFromAndToValue: Pair<Date, Date>? = null
    /**
     * End date for the empty-period text. It is set once and kept until a request returns rows.
     */
    private var lastShowDateForLoadOtherPeriod: Date? = null
    private val locale by lazy { Locale(LocaleSettings.instance.language) }
    /**
     * Set after any successful response, even an empty one, and never reset here.
     */
    var syncWithServerSuccess = false
    val errorLiveData = r<ErrorVariants>()

    init {
        loadInitial()
    }


    /**
     * Flags the rows above the previous top row as new after a refresh merge. A row matches by id,
     * by reference for MOBIPAY rows, or by key for TRANSACTIONS rows. Example: if the old top row
     * now sits at index 4, rows 0 to 3 get isNew and row 3 also gets isLast. An index of 0, or -1
     * when nothing matches, changes nothing. Indexes count DATE headers too.
     */
    private fun addNewItemFlag(lastLoadedItem: ArchiveDataWrapper?) {
        val breakPoint = data.indexOfFirst {
            it.data.id == lastLoadedItem?.data?.id
                    || (it.data.template == TemplateType.MOBIPAY.value && lastLoadedItem?.data?.template == TemplateType.MOBIPAY.value
                    && it.data.additionalData?.reference == lastLoadedItem?.data?.additionalData?.reference)
                    || (it.data.template == TemplateType.TRANSACTIONS.value && lastLoadedItem?.data?.template == TemplateType.TRANSACTIONS.value && it.data.key == lastLoadedItem?.data?.key)
        }
        if (breakPoint > 0) {
            data.forEachIndexed { i, archiveDataWrapper ->
                when {
                    i < breakPoint - 1 -> {
                        archiveDataWrapper.isNew = true
                    }
                    i == breakPoint - 1 -> {
                        archiveDataWrapper.isNew = true
                        archiveDataWrapper.isLast = true
                    }
                }
            }
        }
    }

    /**
     * Only DATE and USUAL rows survive, and the new rows are appended after them in sorted order
     * with their own headers. Rows already in the list, matched by id or key, are skipped.
     */
    private fun addNewItems(items: List<ArchiveDataWrapper>) {
        // Marker rows are removed before appending, so a stale progress, load-other or error row
        // cannot remain in the middle of the list.
        val clearedCurrentDataList = data.filter { it.type == DATE || it.type == USUAL }
        data.clear()
        data.addAll(clearedCurrentDataList)
        // A response row with both an empty id and an empty key never counts as a duplicate.
        val unseenItems = items.filter { item ->
            clearedCurrentDataList.none {
                it.type == USUAL && ((!item.data.id.isNullOrEmpty() && it.data.id == item.data.id)
                        || (item.data.key?.isNotEmpty() == true && it.data.key == item.data.key))
            }
        }
        val sortedList = unseenItems.sortedWith(getArchiveComparator())
        // createDateHeader starts its weekday tracking afresh. The first new row therefore always
        // gets a DATE header, even when the last kept row has the same weekday.
        createDateHeader(sortedList)
        archiveLiveData.setValue(data)
        allowLoadMore()
    }

    private fun addOrUpdateItems(items: List<ArchiveDataWrapper>, refreshData: Boolean) {
        // A refresh into an empty list, as on the first load, appends instead of merging.
        if (refreshData && data.isNotEmpty()) {
            updateData(items)
        } else {
            addNewItems(items)
        }
        errorLiveData.setValue(null)
    }

    private fun allowLoadMore() {
        if (SessionDataHolder.sessionData.current.state != SessionState.NO_AUTH) {
            // An empty list also takes the loadMoreLiveData branch. Example: one header plus two
            // rows gives a size of 3, so loadMore runs at once, while 6 or more rows only signal
            // that more can be loaded.
            data.size.apply {
                // with only a few items the previous period is loaded right away
                if (this !in 1..MIN_ITEM_COUNT) loadMoreLiveData.setValue(true)
                else loadMore()
            }
        }
    }

    /**
     * copy() creates new wrapper objects, so flags later set on the wrappers in data, such as
     * isLoading or isNew, do not change what observers already hold.
     */
    private fun cloneItemsAndUpdateList() {
        data.map {
            it.copy()
        }.apply { archiveLiveData.setValue(this) }
    }

    /**
     * Appends items to data in the order given and inserts a DATE row whenever the weekday text
     * changes from the previous dated item. Undated items are appended without a header and leave
     * the tracking unchanged.
     */
    private fun createDateHeader(items: List<ArchiveDataWrapper>) {
        var lastViewedDate = ""
        items.forEach {
            val dateString = it.data.date
            if (dateString != null) {
                val dateHeader = createWeekdayFormat(locale).format(getDateFormatFromServer2().parse(dateString))
                if (lastViewedDate != dateHeader) {
                    lastViewedDate = dateHeader
                    data.add(ArchiveDataWrapper(data = ArchiveData(date = dateString), type = DATE, weekday = lastViewedDate))
                }
            }

            data.add(it)
        }
    }

    /**
     * Sorts newest first because b is compared with a. Rows without a date go last.
     */
    private fun getArchiveComparator(): Comparator<ArchiveDataWrapper> = Comparator { a, b ->
        val dateA = a.data.date
        val dateB = b.data.date
        when {
            dateA == null && dateB == null -> 0
            dateA == null -> 1
            dateB == null -> -1
            else -> getDateFormatFromServer2().parse(dateB).compareTo(getDateFormatFromServer2().parse(dateA))
        }
    }

    /**
     * ARCHIVE screens query the archive repository filtered by payment type (an empty string when
     * there is none) and by payment code. Every other type queries the activity repository by
     * range only.
     */
    private fun getArchiveSingle(from: Date, to: Date): Single<List<ArchiveDataWrapper>> = if (inputModel.archiveType == ArchiveType.ARCHIVE) {
        archiveRepository.getArchive(from, to, inputModel.paymentTypeValue
                ?: "", inputModel.paymentCode)
    } else {
        activityRepository.getActivity(from, to)
    }

    /**
     * With no rows at all, the full-screen placeholder is shown. Otherwise the empty answer either
     * updates the tapped load-other row or replaces the marker rows with a new one.
     */
    private fun handleEmptyResponse(loadVariant: LoadVariant) {
        if (data.isEmpty()) {
            showFullScreenError()
        } else {
            if (loadVariant == LoadVariant.LOAD_PREVIOUS_PERIOD) {
                updateLoadOtherItem()
            } else {
                updateDataForLoadOtherPeriod()
            }
        }
    }

    private fun handleResultFromServer(items: List<ArchiveDataWrapper>, loadVariant: LoadVariant) {
        isDataLoading = false
        syncWithServerSuccess = true
        if (items.isNotEmpty()) {
            // New rows end the empty stretch, so the next empty-period text computes its end date
            // again.
            lastShowDateForLoadOtherPeriod = null
            addOrUpdateItems(items, loadVariant == LoadVariant.REFRESH)
        } else {
            if (data.isEmpty() && SessionDataHolder.sessionData.current.state == SessionState.NO_AUTH) {
                errorLiveData.postValue(ErrorVariants.PUBLIC_SESSION)
                return
            }
            // An empty refresh leaves a filled list untouched. An empty refresh of an empty list
            // falls through to the placeholder.
            if (loadVariant == LoadVariant.REFRESH && data.isNotEmpty()) return
            handleEmptyResponse(loadVariant)
        }
    }

    private fun loadFromServer(from: Date, to: Date, loadVariant: LoadVariant) {
        // Only non-refresh loads record their range, so a refresh never moves the paging position.
        if (loadVariant != LoadVariant.REFRESH)
            lastFromAndToValue = Pair(from, to)
        compositeDisposable.addDisposable(
                getArchiveSingle(from, to)
                        .applySchedulers()
                        .retryWhen { RetryWithAuthHandler(l.b.d.i.c_2::class, AuthManagerP24.createRestoreSingle().toFlowable()).handle(it) }
                        .doOnEvent { _, _ ->
                            isDataLoading = false
                            // Runs on both success and error, so observers always learn that a
                            // refresh has ended.
                            if (loadVariant == LoadVariant.REFRESH) refreshLiveData.postValue(false)
                        }
                        .subscribe(
                                { items ->
                                    handleResultFromServer(items, loadVariant)
                                }
                        ) {
                            // A close-screen error skips all list and error handling.
                            if (it is CloseScreenException) {
                                closeScreenData.postValue()
                                return@subscribe
                            }
                            errorLiveData.setValue(null)
                            // Server errors keep the server's own message, parse errors use a
                            // fixed retry text, and anything else maps to SERVER_NOT_RESPOND.
                            val errorVariant = when (it) {
                                is NoInternetException -> ErrorVariants.NO_INTERNET
                                is ServerErrorException -> ErrorVariants.ServerNotRespondingMessage(it.serverMessage)
                                is ResponseParseException -> ErrorVariants.ServerNotRespondingMessage(App.instance.getString(dynamic.components.R.string.operation_failed_please_try_again_later))
                                else -> ErrorVariants.SERVER_NOT_RESPOND
                            }

                            val errorMsg = when (errorVariant) {
                                is ErrorVariants.NO_INTERNET -> App.instance.getString(ua.renlalix.ap24.R.string.check_connection_and_try_again)
                                is ErrorVariants.ServerNotRespondingMessage -> errorVariant.message
                                else -> App.instance.getString(ua.renlalix.ap24.R.string.server_not_responding_resolve_text)
                            }
                            // An empty list gets a full-screen state. A failed page load gets an
                            // inline LOAD_MORE_ERROR row. A failed refresh of a filled list gets
                            // only a plain message and leaves the rows as they are.
                            if (data.isEmpty()) {
                                errorLiveData.postValue(errorVariant)
                            } else {
                                if (loadVariant != LoadVariant.REFRESH)
                                    updateErrorItemInData(errorMsg)
                                else {
                                    errorMsg?.let { it1 -> errorData.postValue(Message.Plain(it1)) }
                                }
                            }
                        }
        )
    }

    /**
     * Gives each marker row a unique id, so lookups by id, as in onLoadOtherPeriodClick, find that
     * row.
     */
    private fun makeRandomId() = UUID.randomUUID().toString()

    /**
     * Uses the day after the last USUAL row, which is the oldest one in newest-first order. When
     * no such dated row exists, it uses the given date instead. Example: an oldest row dated the
     * 10th gives the 11th.
     */
    private fun setShowDateForLoadOtherPeriodIfNeed(lastShowDateFromArrayData: Date?) {
        if (lastShowDateForLoadOtherPeriod == null) {
            lastShowDateForLoadOtherPeriod = if (data.isNotEmpty()) {
                val lastDateItem = data.lastOrNull { it.type == USUAL }
                lastDateItem?.data?.date?.let {
                    DateUtils.plusDays(getDateFormatFromServer2().parse(it), 1)
                } ?: lastShowDateFromArrayData
            } else lastShowDateFromArrayData
        }
    }

    private fun showFullScreenError() {
        lastFromAndToValue?.let { dates ->
            setShowDateForLoadOtherPeriodIfNeed(dates.second)
            showNoRowsPlaceHolderLiveData.setValue("${getDateFormatForRequest2().format(dates.first)} - ${getDateFormatForRequest2().format(lastShowDateForLoadOtherPeriod)}")
        }
    }

    /**
     * Rebuilds the list from the response plus the kept rows. distinct() drops rows that are
     * equal, the result is sorted newest first, and headers are regenerated.
     */
    private fun updateData(items: List<ArchiveDataWrapper>) {
        val lastLoadedItem = data.find { it.type == USUAL }

        // Drops operations that have neither id nor key, and drops all LOAD_MORE_ERROR rows. DATE
        // rows are regenerated below.
        val availableInListData = data.filter { (it.type == USUAL && (!it.data.id.isNullOrEmpty() || it.data.key?.isNotEmpty() == true) || it.type == LOAD_OTHER || it.type == PROGRESS) }
        // Undated marker rows sort behind every dated row, so a progress or load-other row stays
        // at the bottom.
        val listForCreateDateHeader: List<ArchiveDataWrapper> = items.plus(availableInListData).distinct().sortedWith(getArchiveComparator())
        // Example: 10 kept rows and 13 merged rows give 3 new rows.
        val newItemsCount = listForCreateDateHeader.count() - availableInListData.count()
        data.clear()
        createDateHeader(listForCreateDateHeader)
        // Must run after the rebuild, because it uses indexes into the new data.
        addNewItemFlag(lastLoadedItem)
        if (newItemsCount > 0) {
            showScrollButtonLiveData.setValue(newItemsCount)
            // Handler() uses the calling thread's Looper, so this must run on a thread that has
            // one.
            Handler().postDelayed({
                clearAllNewItems()
            }, REMOVE_NEW_ITEMS_DELAY)
        }
        cloneItemsAndUpdateList()
    }

    /**
     * Replaces the marker rows with one LOAD_OTHER row that shows the period that just came back
     * empty. It also signals that no further automatic paging should happen.
     */
    private fun updateDataForLoadOtherPeriod() {
        val preparedDataForUpdate = data.filter { it.type == USUAL || it.type == DATE }.toMutableList()
        lastFromAndToValue?.let { rangeDates ->
            setShowDateForLoadOtherPeriodIfNeed(rangeDates.second)
            preparedDataForUpdate.add(ArchiveDataWrapper(
                    data = ArchiveData(id = makeRandomId()),
                    type = LOAD_OTHER,
                    periodText = "${getDateFormatForRequest2().format(rangeDates.first)} - ${getDateFormatForRequest2().format(lastShowDateForLoadOtherPeriod)}")
            )
        }
        data.clear()
        data.addAll(preparedDataForUpdate)
        needToLoadMoreLiveData.setValue(false)
        cloneItemsAndUpdateList()
    }

    /**
     * An existing error row is reused with its spinner stopped and its text left unchanged.
     * Otherwise a new row carrying errorName is added. Progress and load-other rows are dropped in
     * both cases.
     */
    private fun updateErrorItemInData(errorName: String?) {
        val dataWithoutErrorItem = data.filter { it.type == DATE || it.type == USUAL || it.type == LOAD_MORE_ERROR }.toMutableList()
        val itemForRefresh = dataWithoutErrorItem.findLast { it.type == LOAD_MORE_ERROR }
        if (itemForRefresh != null) {
            itemForRefresh.isLoading = false
        } else {
            dataWithoutErrorItem.add(ArchiveDataWrapper(data = ArchiveData(id = makeRandomId(), error = ArchiveError(description = errorName)), type = LOAD_MORE_ERROR))
        }
        data.clear()
        data.addAll(dataWithoutErrorItem)
        cloneItemsAndUpdateList()
    }

    /**
     * Only the text and spinner of the last LOAD_OTHER row change. The list is republished even
     * when no such row exists.
     */
    private fun updateLoadOtherItem() {
        lastFromAndToValue?.let { rangeDates ->
            setShowDateForLoadOtherPeriodIfNeed(rangeDates.second)
            val itemForRefresh = data.findLast { it.type == LOAD_OTHER }
            itemForRefresh?.let {
                it.periodText = "${getDateFormatForRequest2().format(rangeDates.first)} - ${getDateFormatForRequest2().format(lastShowDateForLoadOtherPeriod)}"
                it.isLoading = false

            }
            cloneItemsAndUpdateList()
        }
    }

    /// public methods

    fun clearAllNewItems() {
        data.forEach { it.isNew = false }
        cloneItemsAndUpdateList()
    }

    /**
     * BIPLAN rows load their details from the activity repository. All other rows query the
     * archive by id over a one-day range at the row's date. On success, the first row with the
     * returned id takes the detail before the list is published.
     */
    fun loadDetailData(item: ArchiveDataWrapper) {
        val detailString = when {
            item.data.template == TemplateType.BIPLAN.value -> activityRepository.getBiplanDetail(item.data)
            else -> {
                val date = getDateFormatFromServer2().parse(item.data.date)
                archiveRepository.getArchiveDetail(date, date, item.data.id)
            }
        }
        startRequest(detailString) { detail ->
            val itemForUpdate = data.find { it.data.id == detail.id }
            itemForUpdate?.data = detail
            cloneItemsAndUpdateList()
            archiveDetailLiveData.setValue(detail)
        }
    }

    fun loadInitial() {
        val startDate = DateUtils.minusDays(Date(), 1)
        // Stored here because the REFRESH load below records no range, and loadMore depends on it.
        lastFromAndToValue = Pair(startDate, Date())
        loadFromServer(startDate, Date(), LoadVariant.REFRESH)
    }

    /**
     * Example: with a recorded range starting on the 10th, the request covers the 9th to the 11th.
     * loadFromServer records that new range, so the next call starts from the 9th.
     */
    fun loadMore(loadVariant: LoadVariant = LoadVariant.LOAD_MORE) {
        if (!isDataLoading) {
            if (loadVariant == LoadVariant.LOAD_MORE) {
                // Only LOAD_MORE adds a progress row. A previous-period request shows its spinner
                // on the tapped load-other row instead.
                data.add(ArchiveDataWrapper(
                        data = ArchiveData(id = makeRandomId()),
                        type = PROGRESS)
                )
                archiveLiveData.setValue(data)
            }
            lastFromAndToValue?.let { rangeDates ->

                isDataLoading = true

                val from = DateUtils.minusDays(rangeDates.first, 1)
                val to = DateUtils.plusDays(rangeDates.first, 1)


                loadFromServer(from, to, loadVariant)
            }
        }
    }

    /**
     * If the shopping-center request fails, the row's plain archive detail is opened instead.
     */
    fun loadShoppingCenterDetail(item: ArchiveDataWrapper) {
        startRequest(
                archiveRepository.getShoppingCenter(item.data.id),
                {
                    getNavigator().navigateTo(NavigationTarget().forShoppingCenter(it))
                },
                ErrorManager().withHandlers {
                    onError { getNavigator().navigateTo(NavigationTarget().forArchiveData(item.data)) }
                }
        )
    }

    fun onLoadOtherPeriodClick(item: ArchiveDataWrapper) {
        // The spinner set here is stopped by updateLoadOtherItem when the answer comes back empty.
        data.findLast { it.data.id == item.data.id }?.isLoading = true
        cloneItemsAndUpdateList()
        loadMore(LoadVariant.LOAD_PREVIOUS_PERIOD)
    }

    /**
     * Bypasses loadMore, so the isDataLoading guard is neither checked nor set, and the recorded
     * range is repeated without stepping back.
     */
    fun onRepeatClick() {
        if (data.isNotEmpty()) {
            val item = data.findLast { it.type == LOAD_MORE_ERROR }
            if (item != null) {
                item.isLoading = true
            }
            cloneItemsAndUpdateList()
        }
        lastFromAndToValue?.let { dates ->
            loadFromServer(dates.first, dates.second, LoadVariant.LOAD_MORE)
        }
    }

    fun refreshData() {
        // Merges rows from the last day at the top and leaves the paging range where it was.
        loadFromServer(DateUtils.minusDays(Date(), 1), Date(), LoadVariant.REFRESH)
    }
}
