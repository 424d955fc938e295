package ua.renlalix.ap24v6.storage.database.dao

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel

/** Where the user's service links are kept on the device (the serviceLinks table). */
interface ServiceLinksStorageContract {
    fun getAllServiceLinksEntity(): List<ServiceLinksModel>

    /** Replaces every stored link with these. */
    fun insertAllLinks(links: List<ServiceLinksModel>)
}
