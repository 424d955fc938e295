/*
 * Holds the templates of one type and publishes them as a mode and list pair: DATA for each list
 * the repository emits, SEARCH for each filtered result. The repository reports network loading
 * through the DataLoadView callbacks, which feed the progress and retry LiveData. Search filters
 * the latest emitted list kept in currentList, so a query needs no repository call. The repository
 * LiveData is observed forever from init until onCleared.
 */
package ua.renlalix.ap24v6.services.templates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24v6.repositories.DataLoadView
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TemplatesRepository
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.core.utils.safeLet
import ua.renlalix.p24core.activity.BaseP24ViewModel

class TemplatesViewModel(
    templateType: TemplateType,
    ignoreCache: Boolean
) : BaseP24ViewModel(), DataLoadView {

    private val templateRepository: TemplatesRepository by lazy { ServiceLocator.templatesRepository }

    val updateTemplatesLiveData = MutableLiveData<Boolean>()
    val showLoadAgainLiveData = SingleLiveData<Unit>()

    val templatesListLiveData = MutableLiveData<Pair<TemplatesMode, List<Template>>>()

    /**
     * Актуальный список шаблонов, полученный из templatesLiveData
     */
    private val currentList = ArrayList<Template>()

    private val templatesLiveData: LiveData<List<Template>>

    private val templateListObserver: Observer<List<Template>>

    private val searchSubject = PublishSubject.create<String>()

    val searchWordLiveData = MutableLiveData<String>()

    private var wasLoadedFromNetwork = false

    /**
     * True only after a network load started at construction has finished. A null value before any
     * load counts as not finished, and later reloads never set wasLoadedFromNetwork.
     */
    val canTipBeShow: Boolean
        get() = wasLoadedFromNetwork && updateTemplatesLiveData.value == false

    init {
        // With ignoreCache, the network load is started and the DAO is observed by type. Otherwise
        // getTemplates supplies the LiveData.
        templatesLiveData = if (ignoreCache) {
            wasLoadedFromNetwork = true
            templateRepository.loadTemplates(this)
            templateRepository.getTemplateDao().observeByType(templateType.value)
        } else {
            templateRepository.getTemplates(templateType)
        }
        // currentList is replaced first so that the next search runs on this list, and the DATA
        // pair replaces any search result being shown.
        templateListObserver = Observer { list ->
            currentList.clear()
            currentList.addAll(list)

            templatesListLiveData.value = Pair(TemplatesMode.DATA, list)
        }
        templatesLiveData.observeForever(templateListObserver)

        initSearch()
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the forever observer stops the repository LiveData from keeping this view model
        // referenced.
        templatesLiveData.removeObserver(templateListObserver)
    }

    /**
     * postValue lets the repository call these three methods from any thread.
     */
    override fun startLoadData() {
        updateTemplatesLiveData.postValue(true)
    }

    override fun finishLoadData() {
        updateTemplatesLiveData.postValue(false)
    }

    override fun needToLoadDataAgain() {
        showLoadAgainLiveData.postValue(Unit)
    }

    fun updateTemplatesFromServer() {
        templateRepository.loadTemplates(this)
    }

    fun addToFavorite(template: Template) {
        // A userRate of 0 adds the template to favourites with rate 1 and position -1. Any other
        // rate removes it with rate 0 and keeps its position: userRate 3 and position 5 send rate
        // 0 and position 5.
        val addToFav = template.userRate == 0
        val position = if (addToFav) -1 else template.position

        safeLet(template.id, template.type, template.amount) { id, type, amount ->

            startRequest(
                templateRepository.updateTemplate(id, type, amount, template.name
                    ?: "", if (addToFav) 1 else 0, position).toObservable<Boolean>()
            ) {
            }
        }
    }

    fun deleteTemplate(template: Template) {
        safeLet(template.type, template.id) { type, id ->
            startRequest(templateRepository.deleteTemplate(id, type))
        }
    }

    fun initSearch() {
        // Only the last query typed within 100 ms is filtered. Fields are lowercased to match the
        // lowercased query. An empty query matches every item with a non-null name, receiver name
        // or P2P card number. The list is filtered on the main thread, where it changes, so a list
        // emission that comes in meanwhile is not replaced by a result of the list before it.
        compositeDisposable += searchSubject
            .debounce(100L, TimeUnit.MILLISECONDS)
            .ioToMain()
            .flatMap { searchWord ->
                val list = ArrayList<Template>()
                currentList.forEach { item ->
                    if (item.name?.lowercase(Locale.ROOT)?.contains(searchWord) == true ||
                        item.options?.receiverName?.lowercase(Locale.ROOT)?.contains(searchWord) == true ||
                        item.type == TemplateType.P2P.value && item.options?.cardB?.number
                            ?.lowercase(Locale.ROOT)?.contains(searchWord) == true
                    ) {
                        // Each item is added at most once, in currentList order, however many of
                        // its fields match.
                        list.add(item)
                    }
                }
                Observable.fromCallable { list }
            }
            .subscribe({
                templatesListLiveData.value = Pair(TemplatesMode.SEARCH, it)
            }, {
                // An error is logged and ends the subscription, so later queries no longer reach
                // this filter.
                logger.e(it)
            })
    }

    fun onQueryTextChange(s: String?) {
        searchWordLiveData.value = s
        // searchWordLiveData gets the raw text, while the subject gets it lowercased with null as
        // empty, so "AbC" filters on "abc".
        return searchSubject.onNext((s ?: "").lowercase(Locale.ROOT))
    }

    companion object {
        /** The result of a favourite toggle; the list shows the change when the templates reload. */
        @JvmStatic
        fun ignoreFavoriteResult(result: Boolean) = Unit
    }
}
