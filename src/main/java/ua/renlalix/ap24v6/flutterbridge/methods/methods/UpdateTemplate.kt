/*
 * Renames a saved service-link template: execute reads the id and new name from the payload and
 * loads the user's service links. On success it hands them to renameServiceLink, which edits the
 * matching entry and saves the whole list back.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.ioToMain

class UpdateTemplate : BaseBackgroundFlutterMethod() {
    override fun execute(o: Any?, result: FlutterMethodResult) {
        if (o == null) return
        val map = o as? HashMap<*, *>
        // A null payload, a non-map payload, or a missing or non-String key ends the call without
        // touching result.
        val templateId = map?.get("templateId") as? String ?: return
        val templateName = map?.get("templateName") as? String ?: return

        ServiceLocator
                .getUserStore()
                .loadServiceLinks()
                .ioToMain()
                .subscribe({
                    renameServiceLink(templateId, templateName, it)
                }, {
                    LoggerFactory.getInstance().e(it)
                })
    }

    companion object {
        /** Renames the template's link in the loaded links and saves them all back. */
        @JvmStatic
        fun renameServiceLink(templateId: String, templateName: String, links: List<*>) {
            @Suppress("UNCHECKED_CAST")
            val serviceLinks = links as List<ServiceLinksModel>
            // Only the first link whose id equals templateId is renamed, and with no match nothing
            // is saved.
            val model = serviceLinks.find { model ->
                model.id == templateId
            }
            model?.apply {
                name = templateName

                ServiceLocator
                        .getUserStore()
                        .saveServiceLinks(serviceLinks)
                        .ioToMain()
                        .subscribe()
            }
        }
    }
}
