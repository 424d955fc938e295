package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.ioToMain

class UpdateTemplate : BaseBackgroundFlutterMethod() {
    override fun execute(o: Any?, result: FlutterMethodResult) {
        // A null argument, a non-map, or a missing or non-string id or name ends the call silently
        // without answering result.
        if (o == null) return
        val map = o as? HashMap<*, *>
        val templateId = map?.get("templateId") as? String ?: return
        val templateName = map?.get("templateName") as? String ?: return

        ServiceLocator
                .getUserStore()
                .loadServiceLinks()
                .ioToMain()
                .subscribe({
                    // Only the first link with a matching id is renamed; if none matches, nothing
                    // is saved.
                    val model = it.find { model ->
                        model.id == templateId
                    }
                    model?.apply {
                        name = templateName

                        // The whole loaded list is saved back, so the rename is stored along with
                        // the other links.
                        ServiceLocator
                                .getUserStore()
                                .saveServiceLinks(it)
                                .ioToMain()
                                .subscribe()
                    }
                }, {
                    LoggerFactory.getInstance().e(it)
                })
    }
}
