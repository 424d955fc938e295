/*
 * Holds the state of a bus ticket payment step and carries it between Android components as a
 * Parcelable. The reservation, passenger list, route and contacts are fixed at construction, while
 * detail info, card name, card number and fee text can be replaced through setters. Price,
 * commissions and route hash are read on demand from the reservation's order and turned into
 * strings, and the ticket count is the passenger list size. Only the six constructor arguments are
 * written to a parcel, so card values and fee text come back empty after recreation.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassenger;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassengerDetailInfo;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassengerReserved;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.payment.BusTicketsPaymentContract$Model;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route.model.BusTicketsRouteList;

public final class BusTicketsPaymentModel implements BusTicketsPaymentContract$Model, Parcelable {

    /**
     * Empty holder exposed as a static instance; its private constructor blocks other instances.
     */
    public static final Companion Companion = new Companion();

    /**
     * Source of the order figures: the commission, price, total and hash getters all dereference
     * reserved.getOrder(), so a null reservation or order fails on those calls.
     */
    private final BusTicketsPassengerReserved reserved;
    private final ArrayList<BusTicketsPassenger> passengerList;
    private final BusTicketsRouteList.BusTicketsRoute route;
    private final String email;
    private final String phoneNumber;
    private BusTicketsPassengerDetailInfo detailInfo;

    /**
     * Start as empty strings in the constructor and are not parcelled.
     */
    private String amtWithFeeText;
    private String cardNumber;
    private String cardName;

    /**
     * Lets Android rebuild the model from a parcel through the Parcel constructor.
     */
    public static final Creator<BusTicketsPaymentModel> CREATOR = new Creator<BusTicketsPaymentModel>() {
        @Override
        public BusTicketsPaymentModel createFromParcel(Parcel source) {
            return new BusTicketsPaymentModel(source);
        }

        @Override
        public BusTicketsPaymentModel[] newArray(int size) {
            return new BusTicketsPaymentModel[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them: reservation, passenger list,
     * route, email, phone, detail info; changing one side without the other shifts every later
     * value.
     */
    public BusTicketsPaymentModel(Parcel source) {
        this(
                source.readParcelable(BusTicketsPassengerReserved.class.getClassLoader()),
                source.createTypedArrayList(BusTicketsPassenger.CREATOR),
                source.readParcelable(BusTicketsRouteList.BusTicketsRoute.class.getClassLoader()),
                source.readString(),
                source.readString(),
                source.readParcelable(BusTicketsPassengerDetailInfo.class.getClassLoader())
        );
    }

    public BusTicketsPaymentModel(BusTicketsPassengerReserved reserved,
                                  ArrayList<BusTicketsPassenger> passengerList,
                                  BusTicketsRouteList.BusTicketsRoute route,
                                  String email,
                                  String phoneNumber,
                                  BusTicketsPassengerDetailInfo detailInfo) {
        this.reserved = reserved;
        this.passengerList = passengerList;
        this.route = route;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.detailInfo = detailInfo;
        amtWithFeeText = "";
        cardNumber = "";
        cardName = "";
    }

    @Override
    public BusTicketsPassengerDetailInfo getDetailInfo() {
        return detailInfo;
    }

    @Override
    public String getPayerCommission() {
        return String.valueOf(reserved.getOrder().getPayerCommission());
    }

    @Override
    public String getTotalPrice() {
        return String.valueOf(reserved.getOrder().getPrice());
    }

    @Override
    public String getVendorCommission() {
        return String.valueOf(reserved.getOrder().getVendorCommission());
    }

    @Override
    public String getAmtWithFeeText() {
        return amtWithFeeText;
    }

    @Override
    public String getCardName() {
        return cardName;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public ArrayList<BusTicketsPassenger> getPassengerList() {
        return passengerList;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public BusTicketsRouteList.BusTicketsRoute getRoute() {
        return route;
    }

    @Override
    public String getRouteHash() {
        String hash = reserved.getOrder().getHash();
        // Rejects a missing hash with a NullPointerException so callers of getRouteHash never
        // receive null.
        if (hash == null) {
            throw new NullPointerException();
        }
        return hash;
    }

    @Override
    public String getTicketsCount() {
        // Counts passengers, so three passengers give "3"; a null list throws.
        return String.valueOf(getPassengerList().size());
    }

    @Override
    public String getTotalAmt() {
        // Returns the same order price as getTotalPrice.
        return String.valueOf(reserved.getOrder().getPrice());
    }

    @Override
    public boolean showTicketSeat() {
        // Needs detail info to be set; with a null detailInfo this throws.
        return getDetailInfo().getSeatsWithoutNumbers();
    }

    @Override
    public void setDetailInfo(BusTicketsPassengerDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    @Override
    public void setAmtWithFeeText(String text) {
        amtWithFeeText = text;
    }

    @Override
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    @Override
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested parcelables are written with flags 0; the order here must match the Parcel
        // constructor.
        dest.writeParcelable(reserved, 0);
        dest.writeTypedList(getPassengerList());
        dest.writeParcelable(getRoute(), 0);
        dest.writeString(getEmail());
        dest.writeString(getPhoneNumber());
        dest.writeParcelable(getDetailInfo(), 0);
    }

    public static final class Companion {
        private Companion() {}
    }
}
