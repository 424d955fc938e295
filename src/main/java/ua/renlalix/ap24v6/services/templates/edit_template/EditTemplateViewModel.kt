/*
 * Holds the template being edited and performs its load, update and delete through the templates
 * repository. init starts loading the template by id into templateLiveData. deleteTemplate and
 * updateTemplate read templateLiveData.value and do nothing until a template has arrived. A
 * successful delete, a successful update, or a save with no changes emits a shared marker on
 * goBackLiveData, which the fragment treats as a signal to leave.
 */
package ua.renlalix.ap24v6.services.templates.edit_template

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ua.renlalix.ap24v6.repositories.RepositoryListener
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TemplateByIdCallable
import ua.renlalix.ap24v6.repositories.TemplatesRepository
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.safeLet
import ua.renlalix.p24core.activity.BaseP24ViewModel

class EditTemplateViewModel(templateId: Long?) : BaseP24ViewModel() {

    /**
     * Resolved on first use. A gateway that is not a TemplatesRepository throws ClassCastException
     * at that point.
     */
    private val templateRepository: TemplatesRepository by lazy { createTemplateRepository() as TemplatesRepository }
    /**
     * The marker's identity carries no meaning; only the emission matters.
     */
    private val anyResult: Any by lazy { Any() }

    val goBackLiveData = SingleLiveData<Any>()
    val templateLiveData = MutableLiveData<Template?>()

    fun loadTemplate(templateId: Long) {
        startRequest(Single.fromCallable(TemplateByIdCallable(templateRepository, templateId)), {
            // The result is cast to Template? and stored, which makes the fragment rebind its
            // views.
            templateLiveData.value = it as Template?
        })
    }

    fun deleteTemplate() {
        // Both type and id must be non-null, otherwise safeLet skips the request.
        templateLiveData.value?.let { template ->
            safeLet(template.type, template.id) { type, id ->
                startRequest(templateRepository.deleteTemplate(id, type)) {
                    goBackLiveData.value = anyResult
                }
            }
        }
    }

    fun updateTemplate(isFavorite: Boolean, name: String) {
        templateLiveData.value?.let { template ->
            if (template.name == name && isFavorite == template.userRate > 0) {
                goBackLiveData.value = anyResult
            } else {
                // An untouched alias keeps the real name, e.g. name "A", alias "B", field "B"
                // sends "A". A null name sends "".
                val nameNew = if (template.nameAlias == name) template.name ?: "" else name
                // A favorite always sends position -1; otherwise the current position is kept.
                val position = if (isFavorite) -1 else template.position
                safeLet(template.id, template.type, template.amount) { id, type, amount ->
                    val completable = templateRepository.updateTemplate(id, type, amount, nameNew, if (isFavorite) 1 else 0, position)
                    // userRate is sent as 1 or 0. On success the progress indicator is hidden and
                    // the screen exits.
                    startRequest(completable, onSuccess = {
                        progress(false)
                        goBackLiveData.value = anyResult
                    })
                }
            }
        }
    }

    init {
        // A null id loads nothing, so templateLiveData stays null and save and delete stay inert.
        templateId?.run { loadTemplate(this) }
    }

    companion object {
        /** The template repository the screen edits through, as the screens' lazy providers make it. */
        @JvmStatic
        fun createTemplateRepository(): RepositoryListener = ServiceLocator.getPaymentsGateway()
    }
}
