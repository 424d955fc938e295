package ua.renlalix.ap24v6.services.serviceslist

import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceAllModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinkTypes
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceTemplateModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceCategoryBiplanModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceChatModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceHosBiplanModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServicePaymentTemplateModel
import ua.renlalix.core.navigation.Destination

/**
 * The services list: the app's services (ServiceId, those the server switched off left out) and
 * the payment categories that CategoriesRepository loaded from the server. The models are kept, so
 * the selection made on the list screen (their checkbox state) is what selectedServices() gives.
 */
object ServiceListHelper {
    /** Chat services, shown with an unread counter. */
    private val chatIds = setOf(ServiceId.banker, ServiceId.concierge_service, ServiceId.operator, ServiceId.chat)

    /** The services a restricted session shows: the home links ServiceLinksRepository starts with. */
    private val restrictedIds = listOf("pay_mob", "transfer_to_card", "my_payments")

    private const val SERVICE_LINK = "service"

    private val services: Map<ServiceId, ServiceModel> by lazy {
        ServiceId.values().filter { it != ServiceId.unknown }.associateWith { serviceOf(it) }
    }

    private fun serviceOf(id: ServiceId): ServiceModel {
        val title = resourceOf(R.string.service_title, "string", "service_${id.name}", id.name, "${id.name}_title")
        return if (id in chatIds) ServiceChatModel(id, title, null, 0, resourceOf(0, "drawable", "ic_service_${id.name}"),
            CheckboxState.UNSELECTED, -1, false)
        else ServiceAllModel(title, resourceOf(0, "drawable", "ic_service_${id.name}"), id,
            keyWords = arrayOf(App.instance.getString(title), id.name))
    }

    /** The first resource of the given names that stands, else [fallback]. */
    private fun resourceOf(fallback: Int, type: String, vararg names: String): Int {
        val res = App.instance.resources
        return names.map { res.getIdentifier(it, type, App.instance.packageName) }.firstOrNull { it != 0 } ?: fallback
    }

    private fun enabled(): List<ServiceModel> = services.filterKeys { it.isEnable }.values.toList()

    private fun categories(): List<ServiceModel> =
        RepositoryProvider.categoriesRepository().categoriesLiveData().value.orEmpty()
            .map { ServiceCategoryBiplanModel(it.id, it.name) }

    fun allServices(): List<ServiceModel> = enabled() + categories()

    fun emptyList(): List<ServiceModel> = kotlin.collections.emptyList()

    fun restrictedServices(): List<ServiceModel> = servicesByIds(restrictedIds)

    /** The switched-on services of the given ids (ServiceId names), in that order. */
    fun servicesByIds(ids: List<String>): List<ServiceModel> =
        ids.mapNotNull { ServiceId.getServiceId(it) }.filter { it.isEnable }.mapNotNull { services[it] }

    fun getServiceById(id: ServiceId): ServiceModel = services[id] ?: serviceOf(id)

    /** The service of a list entry's id; the entries that are no ServiceAllModel carry a ServiceId. */
    fun findService(id: Destination): ServiceModel = getServiceById(id as ServiceId)

    /** The children of a service; null when it has none. */
    fun parentServices(parentId: ServiceId): List<ServiceModel>? = services[parentId]?.childList

    /** Services in title order. */
    fun sortServices(list: List<ServiceModel>): List<ServiceModel> {
        val context = App.instance
        return list.sortedBy { model -> model.titleRes?.takeIf { it > 0 }?.let { context.getString(it) } ?: model.name.orEmpty() }
    }

    /** The services ticked on the list screen, as home links. */
    fun selectedServices(): List<ServiceLinksModel> =
        toServiceLinks(services.values.filter { it.checkboxState == CheckboxState.SELECTED })

    /** The id a home link names this entry by. */
    fun linkIdOf(model: ServiceModel): String? = when (model) {
        is ServiceTemplateModel -> model.template.id?.toString()
        is ServicePaymentTemplateModel -> model.id
        is ServiceHosBiplanModel -> model.id
        is ServiceCategoryBiplanModel -> model.id?.toString()
        else -> (model.id as? ServiceId)?.name
    }

    fun toServiceLinks(list: List<ServiceModel>): List<ServiceLinksModel> = list.mapIndexedNotNull { i, model ->
        val id = linkIdOf(model) ?: return@mapIndexedNotNull null
        when (model) {
            is ServiceTemplateModel -> ServiceLinksModel(id, ServiceLinkTypes.templateLink(), model.template.type, i)
            is ServicePaymentTemplateModel -> ServiceLinksModel(id, ServiceLinkTypes.templateLink(), "biplan", i, model.name)
            is ServiceHosBiplanModel -> ServiceLinksModel(id, ServiceLinkTypes.hosLink(), ServiceLinkTypes.hosLink(), i, model.name)
            is ServiceCategoryBiplanModel -> ServiceLinksModel(id, ServiceLinkTypes.categoryLink(), ServiceLinkTypes.categoryLink(), i, model.name, id)
            else -> ServiceLinksModel(id, SERVICE_LINK, id, i)
        }
    }

    fun createPaymentTemplateService(link: ServiceLinksModel): ServiceModel = ServicePaymentTemplateModel(link.id, link.name)

    fun createHosService(link: ServiceLinksModel): ServiceModel = ServiceHosBiplanModel(link.id, link.name)
}
