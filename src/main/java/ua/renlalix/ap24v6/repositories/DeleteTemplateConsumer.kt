/*
 * Runs the side effects of a successful template delete, and which side effect runs depends on the
 * constructor used. The repository form removes the template locally: first its DAO row, then its
 * service links. The id-and-type form notifies the Flutter side with a host event.
 * TemplatesRepository.deleteTemplate attaches the local form first and the event form after it.
 */
package ua.renlalix.ap24v6.repositories

import io.reactivex.Completable

import org.json.JSONObject

import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.core.utils.ioToMain

class DeleteTemplateConsumer : io.reactivex.functions.Consumer<Any?> {

    /**
     * Set to 1 for the Flutter event and 0 for local removal; accept sends the event for any value
     * other than 0.
     */
    val mode: Int
    val templateId: Long
    val payload: Any

    constructor(id: Long, messageType: String) {
        mode = 1
        templateId = id
        payload = messageType
    }

    constructor(value: TemplatesRepository, templateId: Long) {
        mode = 0
        payload = value
        this.templateId = templateId
    }
    /**
     * The emitted value is ignored, so only the fields captured at construction decide what
     * happens.
     */
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                val repository = payload as TemplatesRepository
                // The DAO deletes the template with this id inside a transaction.
                repository.getTemplateDao().deleteById(templateId)
                val serviceLinks = repository.cacheLazy.value as ServiceLinksRepository
                val links = serviceLinks.loadServiceLinks()
                val remover = ServiceLinksRemover(serviceLinks, templateId)
                // Each emitted link list is handed to the remover, and its result is cast to a
                // Completable. Subscribing here starts the removal without the delete chain
                // waiting for it or seeing its errors.
                links.flatMapCompletable { remover(it) as Completable }
                    .ioToMain()
                    .subscribe()
            }
            else -> {
                P24FlutterEngine.sendEvent(
                    HostEvent.changePaymentTemplate,
                    JSONObject()
                        .put("action", "delete")
                        .put("id", templateId)
                        .put("type", payload as String)
                        .toString()
                )
            }
        }
    }
}
