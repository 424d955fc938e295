/*
 * Forwards a long press on the row container to ServiceExchangeView.dispatchLongClick with the
 * model that was bound when refreshContent created this listener.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.exchange;

import android.view.View;

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel;

final class ServiceExchangeView$ContainerLongClickListener implements View.OnLongClickListener {
    final ServiceModel model;
    final ServiceExchangeView view;

    @Override
    public final boolean onLongClick(View it) {
        ServiceExchangeView.dispatchLongClick(this.view, this.model);
        // True consumes the press, so the container's click listener does not also run.
        return true;
    }

    ServiceExchangeView$ContainerLongClickListener(ServiceModel model, ServiceExchangeView view) {
        this.model = model;
        this.view = view;
    }
}
