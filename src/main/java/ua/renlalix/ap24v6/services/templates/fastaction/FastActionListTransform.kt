package ua.renlalix.ap24v6.services.templates.fastaction

import io.reactivex.Single

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.ap24v6.services.templates.models.Template

/**
 * The append branch copies the incoming list before adding, so the caller's list is not modified.
 */
class FastActionListTransform(private val template: Template,
                              private val kind: Int): Function1<Any?, Any?> {
    // 0: drop the template's link, 1: wrap in a deferred call, else: append a link for the template
    override fun invoke(arg: Any?): Any? =
        when(kind) {
            // Links match on id strings, so template.id goes through toString() before comparing.
            0 -> (arg as List<ServiceLinksModel>).filterNot { it.id == template.id.toString() }
            1 -> Single.fromCallable(com.airbnb.lottie.f(7, arg as Boolean, template))
            else -> (arg as List<*>).toMutableList().apply { this.add(ServiceLinksModel(template.id.toString(), "paymentTemplate", template.type)) }
        }
}
