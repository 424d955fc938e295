/*
 * Records which tutorials the user has seen. The ids are persisted in shared preferences under
 * "tutorials", and each new one is sent together with the known service links to tutorials/set in
 * a background request whose result is not returned. shouldShowTutorial checks an id against both
 * the service links and the saved ids, so serviceLinks must be set beforehand for that part of the
 * check to matter.
 */
package ua.renlalix.ap24v6.repositories

import android.content.SharedPreferences
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import org.json.JSONObject
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksSaveRequestModel
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.storage.ModelPrefDelegate

class TutorialsRepository(
    sharedPreferences: SharedPreferences
) : TutorialsRepositoryContract, RepositoryCallbacks {

    override var savedTutorials: Set<String>? by ModelPrefDelegate<Set<String>>(
        preferences = sharedPreferences,
        key = "tutorials",
        defValue = setOf<String>()
    )
    override val tutorialsSubject: io.reactivex.subjects.BehaviorSubject<Boolean> = io.reactivex.subjects.BehaviorSubject.create()

    override var serviceLinks: List<ServiceLinksModel> = emptyList()

    override fun saveTutorial(tutorial: String) {
        // Saved before the request is made, so the id stays saved even if the request fails;
        // adding an id that is already saved leaves the set unchanged.
        savedTutorials = savedTutorials.orEmpty() + tutorial
        // Already known links are sent as they are, saved tutorials as request models.
        val params = serviceLinks.toSet() +
            savedTutorials?.map { ServiceLinksModel(id = it) }.orEmpty()
                .map { ServiceLinksSaveRequestModel(it.id) }
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val type = StringMapTypeToken().type
        // Subscribed on the io scheduler right away; failures are only printed, and the caller
        // gets nothing back to wait on.
        api.networkConfiguration.createPostRequest(
            ParamsHolder(
                "tutorials/set",
                null,
                null,
                JSONObject(
                    api.parser.convertToJsonText(
                        mapOf("value" to params)
                    )
                )
            ),
            { }
        ).map { api.parser.parseByType<Map<String, Any>>(it, type) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    override fun shouldShowTutorial(id: String): Boolean {
        // True only when no service link has this id and the id is not saved; a null
        // savedTutorials counts as not saved.
        return serviceLinks.none { it.id == id } &&
                savedTutorials?.none { it == id } ?: true
    }
}
