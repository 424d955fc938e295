/*
 * Builds the selectable list of template headers and runs the home-screen and template actions
 * reached from it. The session-state observer, registered forever at construction, publishes the
 * empty signal for one state and otherwise attaches the repository's template LiveData, whose
 * non-empty lists pass through updateData. Each action runs through startRequest, and on failure
 * parseErrorAndRetry reports the error and waits for fastActionRetryClicked before subscribing
 * again.
 */
package ua.renlalix.ap24v6.services.templates.templates_header

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.gms.internal.mlkit_vision_text_common.w4

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import ua.renlalix.ap24v6.repositories.RepositoryListener
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TemplatesRepository
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.ap24v6.services.templates.fastaction.FastActionListTransform
import ua.renlalix.ap24v6.services.templates.fastaction.FastActionTemplateWrapper
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.safeLet
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

class TemplatesHeaderViewModel(
    templateType: TemplateType,
    var selectedTemplateId: Long? = null,
) : BaseP24ViewModel() {

    val templateHeadersLiveData = MediatorLiveData<List<TemplateHeader>>()
    val showEmptyTemplatesLiveData = MutableLiveData<Unit?>()
    /**
     * The last built headers, kept so updateData can carry selection into the next list. The
     * published list holds copies, so changing a published item's isSelected leaves these
     * untouched.
     */
    private var templatesData: MutableList<TemplateHeader> = mutableListOf()

    private val templateRepository: RepositoryListener by lazy {
        ServiceLocator.getPaymentsGateway()
    }

    val fastActionTemplateWrapperData = SingleLiveData<FastActionTemplateWrapper>()

    // Сигнал повтора запроса после ошибки
    private val templateErrorSubject = PublishSubject.create<Unit>()

    private val templateSource: LiveData<List<Template>> by lazy {
        (templateRepository as TemplatesRepository).getTemplates(templateType)
    }


    // Left in onCleared, so the session store doesn't keep this view model.
    private lateinit var sessionStateObserver: Observer<AuthLevel>

    init {
        (SessionDataProvider.getInstance() as SessionStateStore).run {
            sessionStateObserver = Observer { switcher ->
                if (w4.b(switcher)) {
                    showEmptyTemplatesLiveData.value = Unit
                } else {
                    templateHeadersLiveData.run {
                        // MediatorLiveData refuses a source that is already attached with a
                        // different observer, so the old attachment is removed before each new
                        // lambda is added.
                        removeSource(templateSource)
                        addSource(templateSource) {
                            // A null or empty list publishes the empty signal and leaves the last
                            // header list as it was.
                            if (!it.isNullOrEmpty()) {
                                updateData(it)
                            } else {
                                showEmptyTemplatesLiveData.value = Unit
                            }
                        }
                    }
                }
            }
            // observeForever has no lifecycle and delivers the store's current state at once if it
            // has one.
            stateLive.observeForever(sessionStateObserver)
        }
    }

    override fun onCleared() {
        (SessionDataProvider.getInstance() as SessionStateStore).stateLive.removeObserver(sessionStateObserver)
        super.onCleared()
    }


    /**
     * For templates with ids 5 and 7, the result is [ALL_TEMPLATES with count 2, 5, 7].
     */
    private fun updateData(list: List<Template>) {
        val templates = ArrayList<TemplateHeader>()

        val headers = list.map { TemplateHeader(it) }
        templates.addAll(headers)

        templates.add(
            0,
            TemplateHeader(
                null,
                false,
                TemplateHeaderMode.ALL_TEMPLATES,
                list.size
            )
        )

        // Matching is by id, so the old ALL_TEMPLATES row (null id) passes its flag to the new
        // one. find takes the first match, so with duplicate ids only the first row inherits.
        templatesData.forEach { oldData ->
            val searchedItem = templates.find { newTemplate ->
                newTemplate.template?.id == oldData.template?.id
            }
            searchedItem?.also { it.isSelected = oldData.isSelected }
        }

        // A pending id overrides the carried flags and is used once. With id 7, only row 7 ends up
        // selected, and ALL_TEMPLATES and 5 are cleared.
        selectedTemplateId?.let { idToCheck ->
            templates.forEach {
                it.isSelected = it.template?.id == idToCheck
            }
            selectedTemplateId = null
        }

        templatesData = templates
        templateHeadersLiveData.value =
            templates.map {
                TemplateHeader(it.template, it.isSelected, it.templateHeaderType, it.allTemplateCount)
            }
    }

    /**
     * The template chosen in All templates: the list is published again with it selected, or, when the list does not
     * hold it yet, the next loaded list selects it. The ALL_TEMPLATES entry is deselected because its id is null.
     */
    fun onTemplateCheckedFromAllTemplates(templateId: Long) {
        selectedTemplateId = templateId
        // Rebuilding from templatesData drops its ALL_TEMPLATES row, since it has no template, and
        // updateData adds a fresh one.
        if (templatesData.any { it.template?.id == templateId }) updateData(templatesData.mapNotNull { it.template })
    }

    /**
     * Only the kept list changes and nothing is published. The cleared flags carry into the next
     * updateData.
     */
    fun unselectAllTemplates() {
        templatesData.forEach {
            it.isSelected = false
        }
    }

    /**
     * Whether any link id equals the template id as a string goes to FastActionListTransform. The
     * resulting wrapper is posted on the main thread. Failures are only logged and never retried.
     */
    fun checkTemplateInServiceLinks(template: Template) {
        compositeDisposable.plusAssign(
            ServiceLocator
                .getUserStore()
                .loadServiceLinks()
                // The template is on the home screen when a link carries its id.
                .map { links -> links.any { it.id == template.id.toString() } }
                .flatMap { FastActionListTransform(template, 1).invoke(it) as Single<FastActionTemplateWrapper> }
                .ioToMain()
                .subscribe(
                    {
                        fastActionTemplateWrapperData.value = it
                    },
                    {
                        logger.e(it.message)
                    }
                )
        )

    }

    /** Adds a link to the template to the home screen's links and saves them. */
    fun addToHomeScreen(template: Template) {
        // retryWhen subscribes to the whole chain again, so each retry reloads the links before
        // transforming and saving them.
        startRequest(
            ServiceLocator.getUserStore().loadServiceLinks()
                .map { FastActionListTransform(template, 2).invoke(it) as List<ServiceLinksModel> }
                .flatMapCompletable { ServiceLocator.getUserStore().saveServiceLinks(it) }
                .subscribeOn(Schedulers.io())
                .retryWhen { parseErrorAndRetry(it) },
            { fastActionTemplateSuccessData.callSet() }
        )
    }

    /**
     * Same chain as addToHomeScreen, with another argument to FastActionListTransform.
     */
    fun removeFromHomeScreen(template: Template) {
        startRequest(
            ServiceLocator.getUserStore().loadServiceLinks()
                .map { FastActionListTransform(template, 0).invoke(it) as List<ServiceLinksModel> }
                .flatMapCompletable { ServiceLocator.getUserStore().saveServiceLinks(it) }
                .subscribeOn(Schedulers.io())
                .retryWhen { parseErrorAndRetry(it) },
            { fastActionTemplateSuccessData.callSet() }
        )
    }

    /**
     * As a plain MutableLiveData, it keeps the last parsed error, which a new observer receives at
     * once.
     */
    val fastActionTemplateErrorData = MutableLiveData<Message?>()
    val fastActionTemplateSuccessData = SingleLiveData<Unit>()

    /**
     * PublishSubject does not buffer, so every request waiting in parseErrorAndRetry retries
     * together, and a click with none waiting is lost.
     */
    fun fastActionRetryClicked() {
        templateErrorSubject.onNext(Unit)
    }


    // Показываем ошибку и повторяем запрос после нажатия «Повторить»
    private fun parseErrorAndRetry(errors: Flowable<Throwable>): Flowable<Unit> {
        // For each error, the error is reported and progress is hidden, and then the chain waits
        // on the retry subject. Each click shows progress and makes retryWhen subscribe again.
        // DROP discards clicks that are not yet requested.
        return errors.flatMap {
            getDefaultErrorManager(fastActionTemplateErrorData).parseError(it)
            progress(false)
            templateErrorSubject
                .doOnNext { progress(true) }
                .toFlowable(BackpressureStrategy.DROP)
        }
    }


    /**
     * When type and id are both present, safeLet gives a completed Completable, and a null result
     * becomes one too, so the request completes and the success event fires.
     */
    fun deleteTemplate(template: Template) {
        startRequest(
            safeLet(template.type, template.id) { _, _ ->
                Completable.complete()
            }
                .run {
                    if (this == null) {
                        Completable.complete()
                    } else {
                        this
                    }
                }
                .subscribeOn(Schedulers.io())
                .retryWhen { parseErrorAndRetry(it) },
            { fastActionTemplateSuccessData.callSet() }
        )
    }

    /**
     * As in deleteTemplate, with id, type and amount passed to safeLet.
     */
    fun addToFavorite(template: Template) {
        startRequest(
            safeLet(template.id, template.type, template.amount) { _, _, _ ->
                Completable.complete()
            }
                .run {
                    if (this == null) {
                        Completable.complete()
                    } else {
                        this
                    }
                }
                .subscribeOn(Schedulers.io())
                .retryWhen { parseErrorAndRetry(it) },
            { fastActionTemplateSuccessData.callSet() }
        )
    }

    companion object {
        /** The template repository the header reads, as the screens' lazy providers make it. */
        @JvmStatic
        fun createTemplateRepository(): RepositoryListener = ServiceLocator.getPaymentsGateway()
    }
}
