/*
 * Backs a screen that lists services, filters them as the user types, and edits which services are
 * linked to the home screen. The list comes from the constructor, or in select-service mode is
 * loaded on each resume. Either way it lands in currentList, which every search reads as its
 * source and whose results go to services. Home-link changes read the stored links, change them
 * and write them back; after an error they wait for serviceErrorSubject to emit and then retry.
 * Each outcome goes out through its own LiveData, and subscriptions opened here directly are added
 * to compositeDisposable.
 */
package ua.renlalix.ap24v6.services.serviceslist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import lib.base.core.json.JsonProvider
import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.repositories.ServiceRepository
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceAllModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServicesListItemType
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.utils.CoreUtils
import ua.renlalix.core.utils.LiveDataUtils
import ua.renlalix.core.utils.RxUtils
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.utils.fuzzy_search.fuzzy.Fuzzy

/** Link type of a plain service on the home screen (as in ServiceListHelper.toServiceLinks). */
private const val SERVICE_LINK = "service"

class ServicesListViewModel(
        private val serviceList: List<ServiceModel>?,
        val actionType: ActionType?,
        val serviceParentId: ServiceId?,
) : BaseP24ViewModel(), LifecycleObserver {

    val services = MutableLiveData<List<ServiceModel>>()
    val servicesSavedLiveData = SingleLiveEvent<Unit>()
    val showServiceFastActionLiveData = SingleLiveEvent<Pair<ServiceModel, Boolean>>()

    private val fuzzy by lazy { Fuzzy() }

    /**
     * Unfiltered source list. Search results go only to services and are never written back here,
     * so services can show a subset while currentList keeps everything.
     */
    private var currentList = mutableListOf<ServiceModel>()
    private val serviceRepository: ServiceRepository by lazy { RepositoryProvider.provideServiceRepository() }

    val fastActionServiceErrorData = MutableLiveData<NetworkError>()
    /**
     * Callers emit here to retry a failed home-link call. Each emission releases one waiting
     * retry.
     */
    val serviceErrorSubject: PublishSubject<Unit> = PublishSubject.create()
    val fastActionTemplateSuccessData = SingleLiveEvent<Unit>()

    private val searchSubject = PublishSubject.create<String>()
    val openServiceLiveData = SingleLiveEvent<Pair<ServiceId, String>>()

    /**
     * Outside select-service mode the list is filled at once, with ServiceListHelper.emptyList()
     * when serviceList is null. In select-service mode it stays empty until
     * updateListForSelectServiceAction runs on resume.
     */
    init {
        if (actionType != ActionType.SELECT_SERVICE) {
            currentList.addAll(serviceList ?: ServiceListHelper.emptyList())
            services.setValue(currentList)
        }
        initSearch()
    }

    private fun initSearch() {
        // Each query waits 100 ms of quiet typing, then searches a copy of currentList, so
        // earlier results never narrow later searches.
        val searchResults = searchSubject.debounce(100, TimeUnit.MILLISECONDS)
                .switchMap { word: String ->
                    val fullList: List<ServiceModel> = currentList.toList()
                    // An empty query restores the whole list, including items that are not of type
                    // ALL. A null text reaches this branch as well, because onQueryTextChange
                    // turns it into "".
                    if (word.isEmpty()) return@switchMap Observable.fromCallable(Callable<List<ServiceModel>> { fullList })
                    else {
                        // Only items of type ALL are ranked. The order from sortServices is the
                        // starting order.
                        var sortedList = ServiceListHelper.sortServices(fullList.filter { it.type() == ServicesListItemType.ALL }).toMutableList()
                        // Each service is scored by its lowest fuzzy.compare value over its search
                        // words, and the list is then sorted by score, lowest first. Null or empty
                        // searchWords score 2.0. For example, words scoring 0.4 and 0.9 give the
                        // service 0.4.
                        sortedList = sortedList.associateWithTo(HashMap()) { service ->
                            service.searchWords?.map {
                                fuzzy.compare(it, word)
                            }?.minOrNull() ?: 2.0
                        }.toList().sortedBy { pair ->
                            pair.second
                        }.map {
                            it.first
                        }.toMutableList()
                        // Services with a case-insensitive substring match are kept in their
                        // ranked order.
                        val filtered = sortedList.filter {
                            isContainWordInList(it.searchWords, word)
                        }
                        // If nothing matches as a substring (say the query "xyz"), the whole
                        // ranked list is shown instead, so the user still sees the closest
                        // guesses.
                        return@switchMap Observable.fromCallable(Callable<List<ServiceModel>> { if (filtered.isNotEmpty()) filtered else sortedList })
                    }
                }
        CoreUtils.add(compositeDisposable, RxUtils.applySchedulers(searchResults)
                .subscribe({ list ->
                    services.setValue(list)
                }, {
                    logger.e(it)
                }))
    }

    private fun isContainWordInList(words: kotlin.Array<kotlin.String>?, word: kotlin.String): Boolean {
        // A substring check that ignores case, so "pay" matches "Payments". A null array passes
        // null to orFalse.
        return CoreUtils.orFalse(words?.any { it.contains(word, true) })
    }

    // Reports the error and waits for serviceErrorSubject to emit before retrying
    private fun parseErrorAndRetry(errors: Flowable<Throwable>): Flowable<Unit> {
        // For every error, it reports the error into fastActionServiceErrorData and hides
        // progress. It then waits for the next serviceErrorSubject emission. take(1) turns one
        // emission into exactly one retry, and progress is shown again just before it.
        return errors.flatMap {
            getDefaultErrorManager(fastActionServiceErrorData).handleError(it)
            progress(false)
            serviceErrorSubject
                    .take(1)
                    .doOnNext {
                        progress(true)
                    }.toFlowable(BackpressureStrategy.DROP)
        }
    }

    fun addToHomeScreenPressed(serviceId: ServiceId, isAdd: Boolean) {
        val serviceCall = when (isAdd) {
            true -> addToHome(serviceId)
            else -> removeFromHome(serviceId)
        }.subscribeOn(Schedulers.io())
                .retryWhen {
                    parseErrorAndRetry(it)
                }
        // The same success event fires for both adding and removing.
        startRequest(serviceCall) {
            LiveDataUtils.emit(fastActionTemplateSuccessData)
        }
    }

    /** Appends a home link for the service (kept once) and saves the links. */
    private fun addToHome(serviceId: ServiceId) = serviceRepository.getServiceLinks()
            .map { links ->
                val id = serviceId.name
                // An id that is already present leaves the links unchanged, but they are still
                // saved. For example, [a, b] plus c gives [a, b, c], while [a, b] plus a stays [a,
                // b].
                if (links.any { it.id == id }) links
                else links + ServiceLinksModel(id, SERVICE_LINK, id)
            }
            .flatMapCompletable { serviceRepository.saveServiceLinks(it) }

    /** Drops the service's home link and saves the rest. */
    private fun removeFromHome(serviceId: ServiceId) = serviceRepository.getServiceLinks()
            .map { links -> links.filterNot { it.id == serviceId.name } }
            .flatMapCompletable { serviceRepository.saveServiceLinks(it) }

    fun checkServiceInServiceLinks(serviceModel: ServiceModel) {
        // A model with a null id does nothing and emits nothing.
        serviceModel.id?.let { serviceId ->
            val serviceCheck = serviceRepository.isServiceInLinks(serviceId.toString())
                    .flatMap { isExists ->
                        val model =
                                if (serviceModel is ServiceAllModel) serviceModel
                                else ServiceListHelper.findService(serviceId)
                        // A ServiceAllModel is passed through as is. Any other model is looked up
                        // again by id through findService.
                        Single.fromCallable { Pair(model, isExists) }
                    }

            val disposable = RxUtils.applySchedulers(serviceCheck).subscribe({
                showServiceFastActionLiveData.setValue(it)
            }, {
                logger.e(it)
            })
            CoreUtils.add(compositeDisposable, disposable)
        }
    }


    fun getDataForFlutterService(serviceModel: ServiceModel) {
        // Only my_payments triggers this; any other service is ignored.
        if (serviceModel.id == ServiceId.my_payments) {
            val serviceLinksJson = serviceRepository.getServiceLinks()
                    .map {
                        // Positions from stored links are copied onto selected entries with the
                        // same id, so the saved order survives. For example, stored x at position
                        // 3 gives the selected x position 3. Entries without a stored match keep
                        // their own position.
                        val oldList = ServiceListHelper.selectedServices().also { list ->
                            it.forEach { oldModel ->
                                list.forEach { newModel ->
                                    if (oldModel.id == newModel.id) newModel.position = oldModel.position
                                }
                            }
                        }
                        // Sorted by serviceLinkComparator, then serialized to JSON.
                        JsonProvider.getConverter().toJson(oldList.sortedWith(ServiceLinksModel.serviceLinkComparator))
                    }
            val disposable = RxUtils.applySchedulers(serviceLinksJson).subscribe({
                // The JSON goes out paired with biplan_add_to_home, not with the service that was
                // tapped.
                openServiceLiveData.setValue(Pair(ServiceId.biplan_add_to_home, it))
            }, {
                logger.e(it)
            })
            CoreUtils.add(compositeDisposable, disposable)
        }
    }

    fun onQueryTextChange(newText: String?) {
        searchSubject.onNext(newText.orEmpty())
    }

    fun saveSelectedList() {
        // Progress is shown before the request is built.
        progress(true)
        val selectedList = ServiceListHelper.selectedServices()
        val serviceCall =
                if (selectedList.isEmpty()) {
                    serviceRepository.clearServiceLinks()
                } else {
                    // Uses the same position merge as getDataForFlutterService, so services that
                    // were already linked keep their stored order.
                    serviceRepository.getServiceLinks()
                            .map { serviceLinksOldList ->
                                serviceLinksOldList.forEach { oldModel ->
                                    selectedList.forEach { newModel ->
                                        if (oldModel.id == newModel.id) newModel.position = oldModel.position
                                    }
                                }
                                // The selected list, with its positions changed, is what gets
                                // sorted and saved.
                                selectedList
                            }
                            .flatMapCompletable { list ->
                                serviceRepository.saveServiceLinks(list.sortedWith(ServiceLinksModel.serviceLinkComparator))
                            }
                }
        startRequest(serviceCall) {
            LiveDataUtils.emit(servicesSavedLiveData)
        }
    }

    /**
     * Runs on every resume, but only acts in select-service mode.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updateListForSelectServiceAction() {
        if (actionType == ActionType.SELECT_SERVICE) {
            val serviceCall = when {
                // With a parent id, the children are reloaded on every resume. A null result
                // becomes an empty list.
                serviceParentId != null -> Single.fromCallable {
                    ServiceListHelper.parentServices(serviceParentId)?.toMutableList() ?: mutableListOf()
                }
                // Without a parent, all services are loaded only while currentList is empty, so
                // later resumes keep the loaded list.
                currentList.isEmpty() -> Single.fromCallable { ServiceListHelper.allServices() }
                else -> null
            }
            // When neither case applies, no request is made.
            serviceCall?.let {
                startRequest(serviceCall, {
                    // Later searches use the new list, because each query copies currentList when
                    // it runs.
                    currentList = it.toMutableList()
                    services.setValue(currentList)
                }, null, MutableLiveData(), false)
            }
        }
    }
}
