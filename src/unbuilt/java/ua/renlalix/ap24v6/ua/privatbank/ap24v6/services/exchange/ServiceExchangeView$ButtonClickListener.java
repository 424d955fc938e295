/*
 * Forwards a click on the floating service button to ServiceExchangeView.dispatchClick, passing
 * the model and view captured when refreshContent built this listener, so the click reports that
 * model.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.exchange;

import android.view.View;

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel;

final class ServiceExchangeView$ButtonClickListener implements View.OnClickListener {
    final ServiceModel model;
    final ServiceExchangeView view;

    @Override
    public final void onClick(View it) {
        ServiceExchangeView.dispatchClick(this.view, this.model);
    }

    ServiceExchangeView$ButtonClickListener(ServiceModel model, ServiceExchangeView view) {
        this.model = model;
        this.view = view;
    }
}
