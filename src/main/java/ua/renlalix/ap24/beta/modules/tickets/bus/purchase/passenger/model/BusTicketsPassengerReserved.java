/*
 * Holds the result of creating a reservation: a Route block with departure and arrival data, and
 * an Order block with the order hash, total price, commissions, ticket count and issued tickets.
 * Order and Ticket are nested holders with plain accessors, and Gson maps the JSON key tickets
 * onto Order.ticketList. Prices and commissions are doubles at the order level but strings on each
 * ticket, so comparing them means converting one side. The outer class is Parcelable, and CREATOR
 * creates instances through the Parcel constructor.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BusTicketsPassengerReserved implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Android uses this static field to rebuild instances from a Parcel and to allocate arrays of
     * them; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<BusTicketsPassengerReserved> CREATOR = new Parcelable.Creator<BusTicketsPassengerReserved>() {
        @Override
        public BusTicketsPassengerReserved createFromParcel(Parcel in) {
            return new BusTicketsPassengerReserved(in);
        }

        @Override
        public BusTicketsPassengerReserved[] newArray(int size) {
            return new BusTicketsPassengerReserved[size];
        }
    };
    /**
     * Both blocks stay null until set, so callers of getRoute and getOrder need to check for null.
     */
    private Route route;
    private Order order;

    public BusTicketsPassengerReserved() {
    }

    public final BusTicketsPassengerReserved.Order getOrder() {
        // Returns the stored Order itself, so mutating it changes this reservation.
        return this.order;
    }

    public final BusTicketsPassengerReserved.Route getRoute() {
        return this.route;
    }

    public final void setOrder(BusTicketsPassengerReserved.Order order) {
        this.order = order;
    }

    public final void setRoute(BusTicketsPassengerReserved.Route route) {
        this.route = route;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields are written to the parcel.
    }

    public BusTicketsPassengerReserved(Parcel in) {
        this();
    }

    /**
     * Order totals for one reservation; its numbers are doubles and read 0.0 when never set.
     */
    public static final class Order {
        private String hash;
        /**
         * payerCommission and vendorCommission are held separately from price, and nothing here
         * adds them together.
         */
        private double payerCommission;
        private double price;

        /**
         * Filled from the JSON key tickets; it stays null when never set.
         */
        @SerializedName("tickets")
        private List<Ticket> ticketList;
        /**
         * ticketCount is a separate int and is not derived from ticketList, so the two can differ.
         */
        private int ticketCount;
        private double vendorCommission;

        public final String getHash() {
            return this.hash;
        }

        public final double getPayerCommission() {
            return this.payerCommission;
        }

        public final double getPrice() {
            return this.price;
        }

        public final int getTicketCount() {
            return this.ticketCount;
        }

        public final List<BusTicketsPassengerReserved.Order.Ticket> getTicketList() {
            // Returns the stored list itself rather than a copy.
            return this.ticketList;
        }

        public final double getVendorCommission() {
            return this.vendorCommission;
        }

        public final void setHash(String hash) {
            this.hash = hash;
        }

        public final void setPayerCommission(double payerCommission) {
            this.payerCommission = payerCommission;
        }

        public final void setPrice(double price) {
            this.price = price;
        }

        public final void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }

        public final void setTicketList(List<BusTicketsPassengerReserved.Order.Ticket> ticketList) {
            this.ticketList = ticketList;
        }

        public final void setVendorCommission(double vendorCommission) {
            this.vendorCommission = vendorCommission;
        }

        /**
         * One issued ticket whose money fields are strings; a price of 250.00, for example, stays
         * the text 250.00 and has to be parsed before any arithmetic.
         */
        public static final class Ticket {
            /**
             * The passenger's name and surname are stored as separate strings.
             */
            private String passengerName;
            private String passengerSurname;
            private String payerCommission;
            private String price;
            /**
             * The seat number is a string, like BusTicketsPassenger.seat.
             */
            private String seatNumber;
            /**
             * tax has no counterpart on Order.
             */
            private String tax;
            private String vendorCommission;

            public final String getPassengerName() {
                return this.passengerName;
            }

            public final String getPassengerSurname() {
                return this.passengerSurname;
            }

            public final String getPayerCommission() {
                return this.payerCommission;
            }

            public final String getPrice() {
                return this.price;
            }

            public final String getSeatNumber() {
                return this.seatNumber;
            }

            public final String getTax() {
                return this.tax;
            }

            public final String getVendorCommission() {
                return this.vendorCommission;
            }

            public final void setPassengerName(String passengerName) {
                this.passengerName = passengerName;
            }

            public final void setPassengerSurname(String passengerSurname) {
                this.passengerSurname = passengerSurname;
            }

            public final void setPayerCommission(String payerCommission) {
                this.payerCommission = payerCommission;
            }

            public final void setPrice(String price) {
                this.price = price;
            }

            public final void setSeatNumber(String seatNumber) {
                this.seatNumber = seatNumber;
            }

            public final void setTax(String tax) {
                this.tax = tax;
            }

            public final void setVendorCommission(String vendorCommission) {
                this.vendorCommission = vendorCommission;
            }
        }
    }

    /**
     * The route as returned with the reservation; besides the raw dateTimeFrom and dateTimeTo, it
     * carries separate localized date and time strings for each end.
     */
    public static final class Route {
        /**
         * The localized fields are separate from dateTimeFrom and dateTimeTo, and nothing here
         * derives one from the other.
         */
        private String dateFromLocalized;
        private String dateTimeFrom;
        private String dateTimeTo;
        private String dateToLocalized;
        private String description;
        private String stationFromDescription;
        /**
         * Station ids are ints here but strings in BusTicketsPassengerDetailInfo, so matching the
         * two needs a conversion.
         */
        private int stationFromId;
        private String stationFromName;
        private String stationToDescription;
        private int stationToId;
        private String stationToName;
        private String timeFromLocalized;
        private String timeToLocalized;
        /**
         * travelTime is an int here and a string in BusTicketsPassengerDetailInfo.
         */
        private int travelTime;

        public final String getDateFromLocalized() {
            return this.dateFromLocalized;
        }

        public final String getDateTimeFrom() {
            return this.dateTimeFrom;
        }

        public final String getDateTimeTo() {
            return this.dateTimeTo;
        }

        public final String getDateToLocalized() {
            return this.dateToLocalized;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getStationFromDescription() {
            return this.stationFromDescription;
        }

        public final int getStationFromId() {
            return this.stationFromId;
        }

        public final String getStationFromName() {
            return this.stationFromName;
        }

        public final String getStationToDescription() {
            return this.stationToDescription;
        }

        public final int getStationToId() {
            return this.stationToId;
        }

        public final String getStationToName() {
            return this.stationToName;
        }

        public final String getTimeFromLocalized() {
            return this.timeFromLocalized;
        }

        public final String getTimeToLocalized() {
            return this.timeToLocalized;
        }

        /**
         * Returns 0 when travelTime was never set.
         */
        public final int getTravelTime() {
            return this.travelTime;
        }

        public final void setDateFromLocalized(String dateFromLocalized) {
            this.dateFromLocalized = dateFromLocalized;
        }

        public final void setDateTimeFrom(String dateTimeFrom) {
            this.dateTimeFrom = dateTimeFrom;
        }

        public final void setDateTimeTo(String dateTimeTo) {
            this.dateTimeTo = dateTimeTo;
        }

        public final void setDateToLocalized(String dateToLocalized) {
            this.dateToLocalized = dateToLocalized;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setStationFromDescription(String stationFromDescription) {
            this.stationFromDescription = stationFromDescription;
        }

        public final void setStationFromId(int stationFromId) {
            this.stationFromId = stationFromId;
        }

        public final void setStationFromName(String stationFromName) {
            this.stationFromName = stationFromName;
        }

        public final void setStationToDescription(String stationToDescription) {
            this.stationToDescription = stationToDescription;
        }

        public final void setStationToId(int stationToId) {
            this.stationToId = stationToId;
        }

        public final void setStationToName(String stationToName) {
            this.stationToName = stationToName;
        }

        public final void setTimeFromLocalized(String timeFromLocalized) {
            this.timeFromLocalized = timeFromLocalized;
        }

        public final void setTimeToLocalized(String timeToLocalized) {
            this.timeToLocalized = timeToLocalized;
        }

        public final void setTravelTime(int travelTime) {
            this.travelTime = travelTime;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
