/*
 * Models a list of ticket orders read from JSON: a wrapper holds orderList, each Order holds its
 * own data and a list of Ticket objects. Gson maps fields by name, with @SerializedName giving the
 * "orders" and "tickets" keys for the two lists; getters and setters pass values through with no
 * checks. Orders sort newest sale first through compareTo, which parses sellDatetime with
 * DateParser, while equals and hashCode use only id and digitalCode. getFilteredTicketList gives
 * an order's tickets with state-7 ones dropped. All three types implement Parcelable with read and
 * write sides that move no data, so an instance read back from a Parcel holds only its defaults.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.util.DateParser;

/**
 * Wrapper whose only data is orderList; its Parcel constructor and writeToParcel both move
 * nothing, so if fields are ever parcelled the two must change together and in the same order.
 */
public final class ArchiveBusTicketsOrders implements Parcelable {
    /**
     * Android finds this public static CREATOR field by name when reading the type from a Parcel,
     * so it must keep this name; it hands each read to the Parcel constructor.
     */
    public static final Creator<ArchiveBusTicketsOrders> CREATOR = new Creator<ArchiveBusTicketsOrders>() {
        @Override
        public ArchiveBusTicketsOrders createFromParcel(Parcel source) {
            return new ArchiveBusTicketsOrders(source);
        }

        @Override
        public ArchiveBusTicketsOrders[] newArray(int size) {
            // newArray must return an array of exactly size slots, all null.
            return new ArchiveBusTicketsOrders[size];
        }
    };
    /**
     * Each Companion class has only a private constructor and no members, so its one instance is
     * the static field that holds it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Gson reads the JSON key "orders" into this field; the initializer means an instance built by
     * the no-arg constructor starts with an empty, mutable list, so getOrderList returns non-null
     * until setOrderList is given null.
     */
    @SerializedName("orders")
    private List<Order> orderList = new ArrayList<>();

    public ArchiveBusTicketsOrders() {
    }

    // Nothing is read from the parcel; the orders are not parcelled.
    public ArchiveBusTicketsOrders(Parcel source) {
        this();
    }

    /**
     * One order: route, station and country data, times, amounts, flags and its tickets; ordering,
     * equality and hashing each read only a few of these fields.
     */
    public static final class Order implements Parcelable, Comparable<Order> {
        public static final Creator<Order> CREATOR = new Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel source) {
                return new Order(source);
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };
        public static final Companion Companion = new Companion();
        private String additionalInfo;
        private String arrivalCountryCode;
        private String arrivalCountryName;
        private String arrivalDatetime;
        private String arrivalStationDescription;
        private String arrivalStationId;
        private String arrivalStationName;
        /**
         * Boxed, so it stays null when never set, unlike the primitive flags, which default to
         * false; callers that unbox the getter's result must allow for null.
         */
        private Boolean cardSelectEnable;
        private String carrier;
        private String code;
        private String dateFromLocalized;
        private String dateToLocalized;
        private String departureCountryCode;
        private String departureCountryName;
        private String departureDatetime;
        private String departureStationDescription;
        private String departureStationId;
        private String departureStationName;
        private String digitalCode;
        /**
         * Defaults to 0 when never set; together with digitalCode it is the whole identity used by
         * equals and hashCode.
         */
        private int id;
        private boolean isIsElectronic;
        private boolean isPrintable;
        /**
         * Order keeps its amounts as doubles, while sumReturned and every Ticket amount are
         * strings, so totals across the two levels need the strings parsed first.
         */
        private double payerCommission;
        private double price;
        /**
         * The annotation pins the JSON key to "returnable" whatever field naming policy the Gson
         * instance uses.
         */
        @SerializedName("returnable")
        private boolean returnable;
        private String routeDescription;
        private String seats;
        /**
         * The only field compareTo reads.
         */
        private String sellDatetime;
        /**
         * Not read by getFilteredTicketList, which checks each Ticket's own state instead.
         */
        private int state;
        private String sumReturned;
        private double tax;
        private int ticketCount;
        /**
         * Gson reads the JSON key "tickets" here; there is no initializer, so the field is null
         * until Gson or setTicketList fills it.
         */
        @SerializedName("tickets")
        private List<Ticket> ticketList;
        private String timeFromLocalized;
        private String timeToLocalized;
        private String travelTime;
        private double vendorCommission;
        private String vendorExchangeId;
        private String vendorExchangeText;

        /**
         * Leaves references null, numbers 0 and flags false until Gson or the setters fill them.
         */
        public Order() {
        }

        /**
         * Reads nothing, matching writeToParcel, which writes nothing, so the Parcel's read
         * position is left where it was.
         */
        public Order(Parcel source) {
            this();
        }

        // Most recently sold orders come first.
        @Override
        public int compareTo(Order o) {
            // Stays 0 when the two sale times are equal or when either side cannot be compared.
            int result = 0;
            try {
                // Each date may be parsed twice, once for after and again for before; for example,
                // if this order sold later than o the result is -1, so it sorts ahead of o. A null
                // from parseDate on either side makes after or before throw NullPointerException,
                // which the empty catch turns into 0.
                if (DateParser.INSTANCE.parseDate(sellDatetime).after(DateParser.INSTANCE.parseDate(o.sellDatetime))) {
                    result = -1;
                } else if (DateParser.INSTANCE.parseDate(sellDatetime).before(DateParser.INSTANCE.parseDate(o.sellDatetime))) {
                    result = 1;
                }
            } catch (NullPointerException e) {
            }
            // Only sellDatetime is compared, so two orders that equals treats as different can
            // still compare as 0; the ordering is not consistent with equals, and a sorted set
            // keyed on it keeps one of them.
            return result;
        }

        @Override
        public int describeContents() {
            // 0 means the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            boolean equal = false;
            // getClass is compared exactly rather than through instanceof; Order is final, so this
            // only turns away null and other types.
            if (o != null && Order.class.equals(o.getClass())) {
                Order order = (Order) o;
                if (id == order.id) {
                    // Only id and digitalCode decide equality, with two null digital codes
                    // counting as equal through Objects.equals; price, state and every other field
                    // are ignored.
                    equal = Objects.equals(digitalCode, order.digitalCode);
                }
            }
            return equal;
        }

        public final String getAdditionalInfo() {
            return additionalInfo;
        }

        public final String getArrivalCountryCode() {
            return arrivalCountryCode;
        }

        public final String getArrivalCountryName() {
            return arrivalCountryName;
        }

        public final String getArrivalDatetime() {
            return arrivalDatetime;
        }

        public final String getArrivalStationDescription() {
            return arrivalStationDescription;
        }

        public final String getArrivalStationId() {
            return arrivalStationId;
        }

        public final String getArrivalStationName() {
            return arrivalStationName;
        }

        public final Boolean getCardSelectEnable() {
            return cardSelectEnable;
        }

        public final String getCarrier() {
            return carrier;
        }

        public final String getCode() {
            return code;
        }

        public final String getDateFromLocalized() {
            return dateFromLocalized;
        }

        public final String getDateToLocalized() {
            return dateToLocalized;
        }

        public final String getDepartureCountryCode() {
            return departureCountryCode;
        }

        public final String getDepartureCountryName() {
            return departureCountryName;
        }

        public final String getDepartureDatetime() {
            return departureDatetime;
        }

        public final String getDepartureStationDescription() {
            return departureStationDescription;
        }

        public final String getDepartureStationId() {
            return departureStationId;
        }

        public final String getDepartureStationName() {
            return departureStationName;
        }

        public final String getDigitalCode() {
            return digitalCode;
        }

        // Tickets in state 7 are left out.
        public final List<Ticket> getFilteredTicketList() {
            // A fresh list on each call, so callers may change it without touching ticketList.
            ArrayList<Ticket> list = new ArrayList<>();
            List<Ticket> ticketList = this.ticketList;
            // ticketList has no initializer, so while it is null the result is an empty list
            // rather than null.
            if (ticketList != null) {
                for (Ticket ticket : ticketList) {
                    // Tickets keep their original order; any state other than 7, including the
                    // default 0, keeps the ticket.
                    if (ticket.getState() != 7) {
                        list.add(ticket);
                    }
                }
            }
            return list;
        }

        public final int getId() {
            return id;
        }

        public final double getPayerCommission() {
            return payerCommission;
        }

        public final double getPrice() {
            return price;
        }

        public final boolean getReturnable() {
            return returnable;
        }

        public final String getRouteDescription() {
            return routeDescription;
        }

        public final String getSeats() {
            return seats;
        }

        public final String getSellDatetime() {
            return sellDatetime;
        }

        public final int getState() {
            return state;
        }

        public final String getSumReturned() {
            return sumReturned;
        }

        public final double getTax() {
            return tax;
        }

        public final int getTicketCount() {
            return ticketCount;
        }

        /**
         * Returns the field itself, possibly null and still holding state-7 tickets, unlike
         * getFilteredTicketList.
         */
        public final List<Ticket> getTicketList() {
            return ticketList;
        }

        public final String getTimeFromLocalized() {
            return timeFromLocalized;
        }

        public final String getTimeToLocalized() {
            return timeToLocalized;
        }

        public final String getTravelTime() {
            return travelTime;
        }

        public final double getVendorCommission() {
            return vendorCommission;
        }

        public final String getVendorExchangeId() {
            return vendorExchangeId;
        }

        public final String getVendorExchangeText() {
            return vendorExchangeText;
        }

        // digitalCode may be null, matching equals.
        @Override
        public int hashCode() {
            // Equal orders always share a hash because both parts come from the fields equals
            // checks; for example, id 5 with a null digitalCode gives 5 * 31 + 0 = 155, and large
            // ids simply wrap around in int arithmetic.
            return id * 31 + Objects.hashCode(digitalCode);
        }

        public final boolean isIsElectronic() {
            return isIsElectronic;
        }

        public final boolean isPrintable() {
            return isPrintable;
        }

        public final void setAdditionalInfo(String additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        public final void setArrivalCountryCode(String arrivalCountryCode) {
            this.arrivalCountryCode = arrivalCountryCode;
        }

        public final void setArrivalCountryName(String arrivalCountryName) {
            this.arrivalCountryName = arrivalCountryName;
        }

        public final void setArrivalDatetime(String arrivalDatetime) {
            this.arrivalDatetime = arrivalDatetime;
        }

        public final void setArrivalStationDescription(String arrivalStationDescription) {
            this.arrivalStationDescription = arrivalStationDescription;
        }

        public final void setArrivalStationId(String arrivalStationId) {
            this.arrivalStationId = arrivalStationId;
        }

        public final void setArrivalStationName(String arrivalStationName) {
            this.arrivalStationName = arrivalStationName;
        }

        public final void setCardSelectEnable(Boolean cardSelectEnable) {
            this.cardSelectEnable = cardSelectEnable;
        }

        public final void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setDateFromLocalized(String dateFromLocalized) {
            this.dateFromLocalized = dateFromLocalized;
        }

        public final void setDateToLocalized(String dateToLocalized) {
            this.dateToLocalized = dateToLocalized;
        }

        public final void setDepartureCountryCode(String departureCountryCode) {
            this.departureCountryCode = departureCountryCode;
        }

        public final void setDepartureCountryName(String departureCountryName) {
            this.departureCountryName = departureCountryName;
        }

        public final void setDepartureDatetime(String departureDatetime) {
            this.departureDatetime = departureDatetime;
        }

        public final void setDepartureStationDescription(String departureStationDescription) {
            this.departureStationDescription = departureStationDescription;
        }

        public final void setDepartureStationId(String departureStationId) {
            this.departureStationId = departureStationId;
        }

        public final void setDepartureStationName(String departureStationName) {
            this.departureStationName = departureStationName;
        }

        public final void setDigitalCode(String digitalCode) {
            this.digitalCode = digitalCode;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setIsElectronic(boolean isIsElectronic) {
            this.isIsElectronic = isIsElectronic;
        }

        public final void setPayerCommission(double payerCommission) {
            this.payerCommission = payerCommission;
        }

        public final void setPrice(double price) {
            this.price = price;
        }

        public final void setPrintable(boolean isPrintable) {
            this.isPrintable = isPrintable;
        }

        public final void setRouteDescription(String routeDescription) {
            this.routeDescription = routeDescription;
        }

        public final void setSeats(String seats) {
            this.seats = seats;
        }

        public final void setSellDatetime(String sellDatetime) {
            this.sellDatetime = sellDatetime;
        }

        public final void setState(int state) {
            this.state = state;
        }

        public final void setSumReturned(String sumReturned) {
            this.sumReturned = sumReturned;
        }

        public final void setTax(double tax) {
            this.tax = tax;
        }

        public final void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }

        /**
         * Stores the given list itself, and getFilteredTicketList reads it on every call, so later
         * changes to that list show up there.
         */
        public final void setTicketList(List<Ticket> ticketList) {
            this.ticketList = ticketList;
        }

        public final void setTimeFromLocalized(String timeFromLocalized) {
            this.timeFromLocalized = timeFromLocalized;
        }

        public final void setTimeToLocalized(String timeToLocalized) {
            this.timeToLocalized = timeToLocalized;
        }

        public final void setTravelTime(String travelTime) {
            this.travelTime = travelTime;
        }

        public final void setVendorCommission(double vendorCommission) {
            this.vendorCommission = vendorCommission;
        }

        public final void setVendorExchangeId(String vendorExchangeId) {
            this.vendorExchangeId = vendorExchangeId;
        }

        public final void setVendorExchangeText(String vendorExchangeText) {
            this.vendorExchangeText = vendorExchangeText;
        }

        /**
         * Writes nothing; if fields are added here they must be read back in the same order by the
         * Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * One ticket within an order: passenger name parts, seat, flags, state and amounts kept as
         * text; its state decides whether getFilteredTicketList keeps it.
         */
        public static final class Ticket implements Parcelable {
            public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
                @Override
                public Ticket createFromParcel(Parcel source) {
                    return new Ticket(source);
                }

                @Override
                public Ticket[] newArray(int size) {
                    return new Ticket[size];
                }
            };
            public static final Companion Companion = new Companion();
            private String code;
            private int id;
            private String passengerName;
            private String passengerPatronymic;
            private String passengerSurname;
            /**
             * Stored as received; nothing in this type parses these amount strings.
             */
            private String payerCommission;
            private String price;
            private boolean printable;
            private boolean returnable;
            private String seatNumber;
            /**
             * Compared against 7 by Order.getFilteredTicketList; the default 0 keeps a ticket in
             * the filtered list.
             */
            private int state;
            private String tax;
            private String vendorCommission;

            public Ticket() {
            }

            public Ticket(Parcel source) {
                this();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public final String getCode() {
                return code;
            }

            public final int getId() {
                return id;
            }

            public final String getPassengerName() {
                return passengerName;
            }

            public final String getPassengerPatronymic() {
                return passengerPatronymic;
            }

            public final String getPassengerSurname() {
                return passengerSurname;
            }

            public final String getPayerCommission() {
                return payerCommission;
            }

            public final String getPrice() {
                return price;
            }

            public final boolean getPrintable() {
                return printable;
            }

            public final boolean getReturnable() {
                return returnable;
            }

            public final String getSeatNumber() {
                return seatNumber;
            }

            public final int getState() {
                return state;
            }

            public final String getTax() {
                return tax;
            }

            public final String getVendorCommission() {
                return vendorCommission;
            }

            public final void setCode(String code) {
                this.code = code;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setPassengerName(String passengerName) {
                this.passengerName = passengerName;
            }

            public final void setPassengerPatronymic(String passengerPatronymic) {
                this.passengerPatronymic = passengerPatronymic;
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

            public final void setPrintable(boolean printable) {
                this.printable = printable;
            }

            public final void setReturnable(boolean returnable) {
                this.returnable = returnable;
            }

            public final void setSeatNumber(String seatNumber) {
                this.seatNumber = seatNumber;
            }

            public final void setState(int state) {
                this.state = state;
            }

            public final void setTax(String tax) {
                this.tax = tax;
            }

            public final void setVendorCommission(String vendorCommission) {
                this.vendorCommission = vendorCommission;
            }

            /**
             * Writes nothing, matching the Parcel constructor that reads nothing.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            public static final class Companion {
                private Companion() {
                }
            }
        }

        public static final class Companion {
            private Companion() {
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live list rather than a copy, so sorting or editing the result changes the
     * wrapper's own data.
     */
    public final List<Order> getOrderList() {
        return this.orderList;
    }

    /**
     * Replaces the reference as given; null is accepted, and getOrderList then returns null.
     */
    public final void setOrderList(List<Order> list) {
        this.orderList = list;
    }

    /**
     * Kept empty in step with the Parcel constructor, which reads nothing back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
