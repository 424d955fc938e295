/*
 * Forwards a click anywhere on the row container to ServiceExchangeView.dispatchClick; it acts
 * just like the button listener, so both targets report the same bound model.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.exchange;

import android.view.View;

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel;

final class ServiceExchangeView$ContainerClickListener implements View.OnClickListener {
    final ServiceModel model;
    final ServiceExchangeView view;

    @Override
    public final void onClick(View it) {
        ServiceExchangeView.dispatchClick(this.view, this.model);
    }

    ServiceExchangeView$ContainerClickListener(ServiceModel model, ServiceExchangeView view) {
        this.model = model;
        this.view = view;
    }
}
