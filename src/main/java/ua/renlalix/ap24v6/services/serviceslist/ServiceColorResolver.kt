package ua.renlalix.ap24v6.services.serviceslist

import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState
import ua.renlalix.core.navigation.Destination

/**
 * The services list's per-service state, kept on the service models of [ServiceListHelper], so
 * the selection made on the list survives leaving and re-entering a category and is what
 * ServiceListHelper.selectedServices() saves.
 */
class ServiceColorResolver {
    companion object {
        /**
         * Services opened in the Flutter part with the list's data (see
         * ServicesListViewModel.getDataForFlutterService): my_payments gets the home links JSON.
         */
        private val flutterServices = setOf(ServiceId.my_payments)

        /** Stores the checkbox state of the service [serviceId] (a ServiceId name); other ids are ignored. */
        @JvmStatic
        fun setCheckboxState(checkboxState: CheckboxState, serviceId: String) {
            val id = ServiceId.getServiceId(serviceId) ?: return
            ServiceListHelper.getServiceById(id).checkboxState = checkboxState
        }

        /** Whether choosing this service in SELECT_SERVICE mode hands its data to Flutter. */
        @JvmStatic
        fun isFlutterService(id: Destination?): Boolean = id is ServiceId && id in flutterServices
    }
}
