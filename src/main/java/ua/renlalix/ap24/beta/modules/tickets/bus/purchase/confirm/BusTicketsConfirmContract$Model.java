/*
 * Contract for the bus ticket confirmation step: it exposes amounts, card id, contact details,
 * route hash and passengers, plus a label-value table for display. The implementation shown builds
 * that table from labels passed in through setTableLabels, so setTableLabels must be called before
 * getTableMap.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.confirm;

import androidx.core.util.Pair;

import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.confirm.model.BusTicketsTableLabelModel;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassenger;

public interface BusTicketsConfirmContract$Model {

    public abstract String getAmt();

    public abstract String getAmtWithFeeText();

    public abstract String getCardId();

    public abstract String getEmail();

    public abstract List<BusTicketsPassenger> getPassengerList();

    public abstract String getPhoneNumber();

    public abstract String getRouteHash();

    public abstract List<Pair<String, String>> getTableMap();

    public abstract String getTotalAmt();

    public abstract void setTableLabels(BusTicketsTableLabelModel busTicketsTableLabelModel);

}
