package ua.renlalix.ap24v6.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel

/**
 * The services the user put on the home screen (service links), as the services list edits them.
 * Reading and saving go through the service links repository: storage first, then the server.
 */
class ServiceRepository(private val serviceLinks: ServiceLinksRepository) {

    fun getServiceLinks(): Single<List<ServiceLinksModel>> = serviceLinks.loadServiceLinks()

    fun saveServiceLinks(links: List<ServiceLinksModel>): Completable = serviceLinks.saveServiceLinks(links)

    fun clearServiceLinks(): Completable = serviceLinks.saveServiceLinks(emptyList())

    fun isServiceInLinks(serviceId: String): Single<Boolean> =
        getServiceLinks().map { links -> links.any { it.id == serviceId } }

    fun isServiceExists(serviceId: String): Single<Boolean> = isServiceInLinks(serviceId)
}
