/*
 * Presenter contract for air-ticket screens: it builds a typed operation for an action and a
 * payload, reporting progress to a listener.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import ua.renlalix.ap24.beta.ui.BasePresenter;

public interface AirTicketPresenter extends BasePresenter {
    <T extends BaseResponse , A> AirTicketPojoProxyCommonOperation<T>
            getAirTicketsPojoProxyCommonOperation(String action, A data, Class responseClass, Listener<T> listener);
}
