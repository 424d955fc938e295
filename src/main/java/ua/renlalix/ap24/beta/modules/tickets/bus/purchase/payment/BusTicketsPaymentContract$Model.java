/*
 * Defines what the bus ticket payment screen reads and writes: order figures and counts returned
 * as strings, the passenger list, route and contact details, and card, fee-text and detail-info
 * values that the setters replace.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.payment;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassenger;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassengerDetailInfo;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route.model.BusTicketsRouteList;

public interface BusTicketsPaymentContract$Model {
    BusTicketsPassengerDetailInfo getDetailInfo();
    String getPayerCommission();
    String getTotalPrice();
    String getVendorCommission();
    String getAmtWithFeeText();
    String getCardName();
    String getCardNumber();
    String getEmail();
    ArrayList<BusTicketsPassenger> getPassengerList();
    String getPhoneNumber();
    BusTicketsRouteList.BusTicketsRoute getRoute();
    String getRouteHash();
    String getTicketsCount();
    String getTotalAmt();
    boolean showTicketSeat();

    /**
     * The interface exposes setters for only these four values.
     */
    void setAmtWithFeeText(String value);
    void setCardName(String cardName);
    void setCardNumber(String cardNumber);
    void setDetailInfo(BusTicketsPassengerDetailInfo detailInfo);

}
