/*
 * Wraps one action as a one-argument Kotlin function returning Unit: it asks a service view
 * holder's view to update its checkbox. The function is shared through the static instance field.
 */
package ua.renlalix.ap24v6.services.home.views.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CheckboxRefreshAction extends Lambda<Unit> implements Function1<ServiceItem.ServiceViewHolder, Unit> {
    public static final CheckboxRefreshAction instance = new CheckboxRefreshAction();

    CheckboxRefreshAction() {
        // Declares an arity of one.
        super(1);
    }

    public final void refreshCheckbox(ServiceItem.ServiceViewHolder serviceViewHolder) {
        serviceViewHolder.getView().updateCheckbox();
    }

    @Override
    public Unit invoke(ServiceItem.ServiceViewHolder serviceViewHolder) {
        refreshCheckbox(serviceViewHolder);
        return Unit.INSTANCE;
    }
}
