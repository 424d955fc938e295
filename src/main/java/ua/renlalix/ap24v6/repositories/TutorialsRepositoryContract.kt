package ua.renlalix.ap24v6.repositories

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel

/** The onboarding tutorials the user has seen, kept on the device and sent with the service links. */
interface TutorialsRepositoryContract {
    var savedTutorials: Set<String>?
    val tutorialsSubject: io.reactivex.subjects.BehaviorSubject<Boolean>
    var serviceLinks: List<ServiceLinksModel>

    fun saveTutorial(tutorial: String)

    fun shouldShowTutorial(id: String): Boolean
}
