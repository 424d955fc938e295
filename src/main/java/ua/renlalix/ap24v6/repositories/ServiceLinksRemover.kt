/*
 * Removes every link whose id equals serviceId as a decimal string and saves the remaining list
 * through ServiceLinksRepository. When no link matches, the size check returns
 * Completable.complete() without saving anything.
 */
package ua.renlalix.ap24v6.repositories

import io.reactivex.Completable
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel

class ServiceLinksRemover(@JvmField val service: ServiceLinksRepository, @JvmField val serviceId: Long) : (List<ServiceLinksModel>) -> Any? {
    override fun invoke(list: List<ServiceLinksModel>): Any? {
        val source = ArrayList<ServiceLinksModel>()
        for (model in list) {
            if (model.id != serviceId.toString()) source.add(model)
        }
        return if (source.size == list.size) Completable.complete() else service.saveServiceLinks(source)
    }
}
