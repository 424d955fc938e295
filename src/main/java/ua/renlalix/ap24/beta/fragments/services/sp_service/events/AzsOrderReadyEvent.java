package ua.renlalix.ap24.beta.fragments.services.sp_service.events;

import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.fragments.services.sp_service.models.AzsOrder;

/** The checked fuel order is ready. */
public class AzsOrderReadyEvent implements Bus.BusEvent {

    public final AzsOrder order;

    public AzsOrderReadyEvent(AzsOrder order) {
        this.order = order;
    }
}
