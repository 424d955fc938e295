package ua.renlalix.ap24v6.services.serviceslist;

import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel;

/**
 * What a row of the services list reports: a tap on the service, a request for its fast actions
 * (onServiceChecked), and a change of its checkbox (by service id).
 */
public interface ServiceClickListener {

    void onServiceClicked(ServiceModel serviceModel);

    void onServiceChecked(ServiceModel serviceModel);

    void onCheckboxChanged(CheckboxState checkboxState, String serviceId);
}
