package ua.renlalix.ap24v6.services.serviceslist

import ua.renlalix.ap24.beta.ServiceId

/**
 * What the services list's fast-action dialog reports: the service was added to (isChecked) or
 * removed from the home screen. ServicesListFragment implements it and passes it to
 * [FastActionDialogLauncher.show].
 */
interface ServiceListListener {
    fun addToHomeScreen(serviceId: ServiceId, isChecked: Boolean)
}
