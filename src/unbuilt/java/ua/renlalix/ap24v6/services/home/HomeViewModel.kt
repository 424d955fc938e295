/*
 * Assembles the home screen's service list and forwards taps on its entries. In init, observers
 * attached with observeForever watch the saved service links, the templates and categories pair,
 * and the operator-company count, and each of them can call mergeServices. mergeServices sorts
 * every link into a bucket: template ids to fetch, services looked up by id, or entries built
 * straight from the link. It then sorts the result by the saved positions, fills in chat counters
 * and publishes it to servicesData. Click handlers turn a tapped model into a template fetch or an
 * openServiceLiveData event, and onCleared removes the forever-observers.
 */
package ua.renlalix.ap24v6.services.home

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import io.reactivex.Single as z

import kotlin.Pair

import lib.base.connectivity.state.ConnectionStateFactory

import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24.beta.utils.JsonUtils
import ua.renlalix.ap24v6.chat.data.ChatActions
import ua.renlalix.ap24v6.config.AvatarSettings
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.repositories.TemplateRepository
import ua.renlalix.ap24v6.services.serviceslist.ServiceListHelper
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinkTypes
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceTemplateModel
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean
import ua.renlalix.ap24v6.services.serviceslist.models.CategoryModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceCategoryBiplanModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceChatModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceHosBiplanModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServicePaymentTemplateModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models.BankerInfoBean
import ua.renlalix.ap24v6.ui.arch.common.utils.Stream
import ua.renlalix.ap24v6.ui.arch.common.utils.services.links.ServiceLinkHelper
import ua.renlalix.ap24v6.utils.UserAvatarUtil
import ua.renlalix.core.utils.RxUtils
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.sessiondata.SessionDataHolder
import ua.renlalix.p24core.sessiondata.SessionState

class HomeViewModel : BaseP24ViewModel() {
    val sessionStateData: LiveData<SessionState> =
        SessionDataHolder.instance.liveData()
    val connectionStateData = ConnectionStateFactory.subscribe()
    val onServiceTemplateClickLivaData = SingleLiveData<Template>()
    val onAvatarChangedLivaData = SingleLiveData<UserAvatarUtil.AvatarEvent>()

    val currencyLiveData: LiveData<List<CurrencyExchangeModel>> =
        RepositoryProvider.currencyRepository().currencyLiveData()

    private val serviceLinksLiveData: LiveData<List<ServiceLinksModel>> =
        RepositoryProvider.serviceLinksRepository().serviceLinksLiveData()

    private val templatesLiveData: LiveData<List<Template>> =
        RepositoryProvider.templateRepository().templatesLiveData()

    private val categoriesLiveData: MutableLiveData<List<CategoryModel>> =
        RepositoryProvider.categoriesRepository().categoriesLiveData()

    /**
     * Holds the last non-null list from serviceLinksObserver. The other two observers and
     * onBiplanTemplatePressed read it, and while it is empty they do nothing.
     */
    private var currentServiceLinks = listOf<ServiceLinksModel>()

    private val templateRepository: TemplateRepository by lazy { RepositoryProvider.templateRepository() }

    val servicesData = MutableLiveData<List<ServiceModel>>()
    val restrictedServices = MutableLiveData<List<ServiceModel>>()
    val feedbackButtonVisibilityData = MutableLiveData<Boolean>()

    val achievementRegistrationLiveData: SingleLiveData<AchievementResponseBean> =
        RepositoryProvider.achievementRepository().registrationLiveData()

    val unreadMessagesCountLiveData: LiveData<Int> = ChatActions.unreadMessagesCount()
    private val operCompaniesCountLiveData: LiveData<Int> = ChatActions.operCompaniesCount()
    val unreadBankerCountLiveData: LiveData<Int> by lazy { ChatActions.unreadBankerCount() }
    val unreadOperCountLiveData: LiveData<Int> by lazy { ChatActions.unreadOperCount() }
    val bankerInfoLiveData: SingleLiveData<BankerInfoBean> by lazy {
        RepositoryProvider.userInfoRepository().bankerInfoLiveData()
    }

    val openServiceLiveData = SingleLiveData<Pair<ServiceId, String?>>()

    /**
     * The pair itself is never read; the combined stream only serves as a trigger whenever
     * templates or categories change.
     */
    private val templatesAndCategoriesLiveData =
        Stream.combineLatest(templatesLiveData, categoriesLiveData) { t, s -> t to s }
    private val templatesAndCategoriesObserver: Observer<Any?>
    private val operCompaniesCountObserver: Observer<Int?>
    private val serviceLinksObserver: Observer<List<ServiceLinksModel>?>

    init {
        // Merges again after template or category changes, but only once links have arrived and
        // the user is logged in.
        templatesAndCategoriesObserver = Observer {
                if (currentServiceLinks.isNotEmpty() && SessionDataHolder.instance.isUserLoggedIn) {
                    mergeServices(currentServiceLinks)
                }
            }
        templatesAndCategoriesLiveData.observeForever(templatesAndCategoriesObserver)

        // Merges again when the count is positive and the shown list's size differs from the link
        // count. For example, 5 links but 4 shown services triggers a merge, and so does a null
        // servicesData, because null never equals a size.
        operCompaniesCountObserver = Observer {
            if (it != null && it > 0 && currentServiceLinks.isNotEmpty()) {
                if (servicesData.value?.size != currentServiceLinks.size) {
                    mergeServices(currentServiceLinks)
                }
            }
        }
        operCompaniesCountLiveData.observeForever(operCompaniesCountObserver)

        // Links are stored even when logged out, so a later trigger can use them. Clearing
        // restrictedServices hands the screen back from the list set by loadRestrictedServices.
        serviceLinksObserver = Observer {
            it?.let { servicesLinks ->
                this.currentServiceLinks = servicesLinks
                if (SessionDataHolder.instance.isUserLoggedIn) {
                    restrictedServices.value = null
                    mergeServices(currentServiceLinks)
                }
            }
        }
        serviceLinksLiveData.observeForever(serviceLinksObserver)

        // postValue is used because it is allowed from any thread, unlike setValue.
        compositeDisposable += UserAvatarUtil.INSTANCE.actions.subscribe { onAvatarChangedLivaData.postValue(it) }
        listenForSessionStateForFeedbackButton()
    }

    private fun listenForSessionStateForFeedbackButton() {
        // Updates visibility on each session change, while the post after the subscription gives
        // the current state at once without waiting for a change.
        compositeDisposable += SessionDataHolder.instance.subscribe().subscribe {
            feedbackButtonVisibilityData.postValue(SessionDataHolder.instance.isUserLoggedIn)
        }
        feedbackButtonVisibilityData.postValue(SessionDataHolder.instance.isUserLoggedIn)
    }

    // Builds the home services list from the saved links; template links are loaded by id.
    private fun mergeServices(serviceLinks: List<ServiceLinksModel>) {
        // hubTypes collects ids that are resolved through ServiceListHelper.servicesByIds, and
        // cmsTypes collects numeric ids of templates to fetch.
        val hubTypes = mutableListOf<String>()
        val cmsTypes = mutableListOf<Long>()
        val currentServiceList = mutableListOf<ServiceModel>()
        val serviceListHelper = ServiceListHelper.allServices()

        serviceLinks.forEach {
            if (it.link.equals(ServiceLinkTypes.templateLink())) {
                // Template links with type "biplan" are built locally; any other template link
                // needs its id parsed as a Long for the fetch.
                if (it.type != "biplan") {
                    try {
                        cmsTypes.add(it.id.toLong())
                    } catch (e: NumberFormatException) {
                        // A non-numeric id is logged and the link is dropped from the list.
                        logger.e(e.message)
                    }
                } else {
                    currentServiceList.add(ServiceListHelper.createPaymentTemplateService(it))
                }
            } else if (it.link.equals(ServiceLinkTypes.categoryLink())) {
                // A category link with no catalog entry of that id is silently left out.
                serviceListHelper
                    .firstOrNull { itF ->
                        itF is ServiceCategoryBiplanModel && itF.id.toString() == it.id
                    }
                    ?.let { service -> currentServiceList.add(service) }
            } else if (it.link.equals(ServiceLinkTypes.hosLink())) {
                currentServiceList.add(ServiceListHelper.createHosService(it))
            } else {
                hubTypes.add(it.id)
            }
        }

        // Everything after the fetch runs inside flatMap, so the list is finished only once
        // templates arrive. On error, the message is logged and servicesData keeps its previous
        // value.
        compositeDisposable += RxUtils.applySchedulers(templateRepository.getTemplates(cmsTypes)
            .flatMap { templates ->
                currentServiceList.addAll(ServiceListHelper.servicesByIds(hubTypes))
                if (templates.isNotEmpty()) {
                    templates.forEach {
                        currentServiceList.add(ServiceTemplateModel(it))
                    }
                }
                val sortedServices = sortServiceList(currentServiceList, serviceLinks)
                sortedServices.forEach {
                    if (it is ServiceChatModel) {
                        // Banker and concierge counters depend on the setting, while the operator
                        // counter below is always filled.
                        if (AvatarSettings.isChatCountersEnabled()) {
                            when (it.id) {
                                ServiceId.banker -> it.unreadMessageCount =
                                    unreadBankerCountLiveData.value.orZero()
                                ServiceId.concierge_service -> it.unreadMessageCount =
                                    unreadMessagesCountLiveData.value.orZero()
                                else -> {}
                            }
                        }
                        if (it.id == ServiceId.operator) {
                            it.unreadMessageCount = unreadOperCountLiveData.value.orZero()
                        }
                    }
                }
                // Wraps the already built list so flatMap can return a Single.
                z.fromCallable { sortedServices }
            })
            .subscribe({ servicesData.value = it }, { logger.d(it.message) })
    }

    private fun onBiplanTemplatePressed(id: String) {
        if (currentServiceLinks.isEmpty()) return
        // An id with no matching link yields null, and openServiceLink then does nothing.
        val serviceLink = currentServiceLinks.firstOrNull { it.id == id }
        openServiceLink(serviceLink)
    }

    private fun openServiceLink(serviceLinksModel: ServiceLinksModel?) {
        serviceLinksModel?.let {
            // ServiceLinkHelper builds the open arguments and reports them through this callback.
            ServiceLinkHelper.createLinkData(this, serviceLinksModel) { openServiceLiveData.value = it }
        }
    }

    /**
     * Copies each link's position onto every model whose link id matches, then sorts ascending.
     * For example, links A at 2 and B at 1 give [B, A]. Models without a matching link keep
     * whatever position they already had. The models are mutated in place.
     */
    private fun sortServiceList(list: List<ServiceModel>, positions: List<ServiceLinksModel>): List<ServiceModel> {
        positions.forEach { pos ->
            list.forEach {
                val serviceId = ServiceListHelper.linkIdOf(it)
                if (pos.id == serviceId) it.position = pos.position
            }
        }
        return list.sortedWith(Comparator { o1, o2 -> o1.position.orZero().compareTo(o2.position.orZero()) })
    }

    /**
     * Hides the normal list; the next logged-in link emission clears restrictedServices again.
     */
    fun loadRestrictedServices() {
        servicesData.value = null
        restrictedServices.value = ServiceListHelper.restrictedServices()
    }

    fun onChannelsPressed(activity: Activity) {
        // Always opens the same help channel with fixed arguments.
        FlutterViewActivity.openChannelsChat(activity, "channel:help", "help")
    }

    fun onServiceClicked(serviceModel: ServiceModel) {
        // Templates are fetched again by id on tap, and the result is delivered through the
        // single-shot LiveData.
        if (serviceModel is ServiceTemplateModel) {
            serviceModel.template.id?.let { id ->
                startRequest(templateRepository.getTemplate(id.toLong())) {
                    onServiceTemplateClickLivaData.value = it
                }
            }
        } else if (serviceModel is ServiceHosBiplanModel) {
            // Both local template kinds open through their saved link, looked up by the model's
            // id.
            onBiplanTemplatePressed(serviceModel.id)
        } else if (serviceModel is ServicePaymentTemplateModel) {
            onBiplanTemplatePressed(serviceModel.id)
        } else if (serviceModel is ServiceCategoryBiplanModel) {
            // Uses the categories currently held; if they are not loaded or no id matches, the tap
            // does nothing.
            categoriesLiveData.value?.find { serviceModel.id == it.id }?.let {
                val map = hashMapOf(
                    "categoryId" to it.id.toString(),
                    "categoryName" to it.name,
                    "mnemonics" to it.mnemonics
                )
                // The category id, name and mnemonics travel as a JSON string alongside the detail
                // screen id.
                openServiceLiveData.value = ServiceId.biplan_category_detail to JsonUtils.toJson(map)
            }

        } else {
            // A service whose id is null or no ServiceId opens nothing.
            serviceModel.id?.let {
                if (it is ServiceId) openServiceLiveData.value = it to null
            }
        }
    }

    // Saves the new order only when it differs from the services currently shown.
    fun updateServicesAfterChangePosition(services: List<ServiceModel>) {
        // Lists match only if they have the same size and the same link id at every index. For
        // example, shown [A, B, C] against given [A, C, B] differs at index 1, so the new order is
        // saved.
        val isEqualsLists =
            servicesData.value?.let { itS ->
                if (itS.size != services.size) false
                else {
                    services.foldIndexed(true, { i: Int, b: Boolean, service: ServiceModel ->
                        b && if (itS.lastIndex < i) false
                        else ServiceListHelper.linkIdOf(itS[i]).equals(ServiceListHelper.linkIdOf(service))
                    })
                }
            } ?: false

        if (!isEqualsLists) {
            // The empty callback ignores the save result.
            startRequest(
                RepositoryProvider.serviceLinksRepository().saveServiceLinks(ServiceListHelper.toServiceLinks(services))
            ) {}
        }
    }

    /**
     * Observers added with observeForever are not tied to a lifecycle. Without these removals, the
     * repositories' LiveData would keep this ViewModel referenced after it is cleared.
     */
    override fun onCleared() {
        templatesAndCategoriesLiveData.removeObserver(templatesAndCategoriesObserver)
        operCompaniesCountLiveData.removeObserver(operCompaniesCountObserver)
        serviceLinksLiveData.removeObserver(serviceLinksObserver)
        super.onCleared()
    }

}
