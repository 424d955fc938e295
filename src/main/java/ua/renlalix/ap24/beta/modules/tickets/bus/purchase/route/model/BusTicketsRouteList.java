/*
 * Holds a list of bus routes, each route a plain set of trip data: stations, times, carrier,
 * price, seats and flags. BusTicketsRouteList wraps the list under the JSON key "routes", so a
 * Gson read fills routeList and, through it, each nested BusTicketsRoute by field name. Both
 * classes implement Parcelable, with CREATOR factories that build instances through their Parcel
 * constructors. Getters and setters only read and write fields, and none of them validates, copies
 * or derives a value, so callers keep the data consistent.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer response holder whose only data field is routeList; the Companion and CREATOR members are
 * static.
 */
public final class BusTicketsRouteList implements Parcelable {

    /**
     * Static nested class, so a route holds no reference to an outer BusTicketsRouteList and Gson
     * or CREATOR can build one on its own.
     */
    @SuppressWarnings("PublicInnerClass")
    public static final class BusTicketsRoute implements Parcelable {

        private String busType;

        private String carrier;

        private String dateFromLocalized;

        /**
         * The raw start date-time is stored apart from the localized date and time strings, and
         * nothing in this class derives one from another, so each must be set in its own right.
         */
        private String dateTimeFrom;

        private String dateTimeTo;

        private String dateToLocalized;

        private String description;

        /**
         * The doubled prefix is the field name as it stands; with no SerializedName, Gson under
         * its default naming matches a JSON key spelled the same way, and isIsElectronic() and
         * setIsExpanded-style accessors read and write it.
         */
        private boolean isIsElectronic;

        /**
         * Defaults to false when the input carries no value for it.
         */
        private boolean isExpanded;

        /**
         * Stored as given: no setter clamps it, so zero or negative counts pass through unchanged,
         * and the same holds for ticketCountLimit.
         */
        private int freeSeatsCount;

        private String hash;

        /**
         * Defaults to 0.0 when the input omits it, which this class cannot tell apart from a real
         * zero price.
         */
        private double price;

        private String stationFromDescription;

        /**
         * Numeric ids default to 0 when missing, as do stationToId and vendorId.
         */
        private int stationFromId;

        private String stationFromName;

        private String stationToDescription;

        private int stationToId;

        private String stationToName;

        private int ticketCountLimit;

        private String timeFromLocalized;

        private String timeToLocalized;

        private int travelTime;

        private int vendorId;

        /**
         * Leaves every field at its Java default (null, 0, 0.0, false); Gson can use this
         * constructor, and the Parcel constructor chains to it.
         */
        @SuppressWarnings({"EmptyFunctionBlock", "NoEmptyPrimaryConstructor"})
        public BusTicketsRoute() {
        }

        /**
         * Called by CREATOR.createFromParcel, and it runs the no-arg constructor first so the
         * instance starts from the same defaults.
         */
        public BusTicketsRoute(final Parcel source) {
            this();

        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors that need special handling.
            return 0;
        }

        public final String getBusType() {
            return this.busType;
        }

        public final String getCarrier() {
            return this.carrier;
        }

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

        public final int getFreeSeatsCount() {
            return this.freeSeatsCount;
        }

        public final String getHash() {
            return this.hash;
        }

        public final double getPrice() {
            return this.price;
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

        public final int getTicketCountLimit() {
            return this.ticketCountLimit;
        }

        public final String getTimeFromLocalized() {
            return this.timeFromLocalized;
        }

        public final String getTimeToLocalized() {
            return this.timeToLocalized;
        }

        public final int getTravelTime() {
            return this.travelTime;
        }

        public final int getVendorId() {
            return this.vendorId;
        }

        public final boolean isExpanded() {
            return this.isExpanded;
        }

        public final boolean isIsElectronic() {
            return this.isIsElectronic;
        }

        public final void setBusType(final String busType) {
            this.busType = busType;
        }

        public final void setCarrier(final String carrier) {
            this.carrier = carrier;
        }

        public final void setDateFromLocalized(final String dateFromLocalized) {
            this.dateFromLocalized = dateFromLocalized;
        }

        public final void setDateTimeFrom(final String dateTimeFrom) {
            this.dateTimeFrom = dateTimeFrom;
        }

        public final void setDateTimeTo(final String dateTimeTo) {
            this.dateTimeTo = dateTimeTo;
        }

        public final void setDateToLocalized(final String dateToLocalized) {
            this.dateToLocalized = dateToLocalized;
        }

        public final void setDescription(final String description) {
            this.description = description;
        }

        /**
         * setExpanded and setIsExpanded both assign isExpanded, so either one can be used and the
         * last call wins.
         */
        public final void setExpanded(final boolean isExpanded) {
            this.isExpanded = isExpanded;
        }

        public final void setFreeSeatsCount(final int freeSeatsCount) {
            this.freeSeatsCount = freeSeatsCount;
        }

        public final void setHash(final String hash) {
            this.hash = hash;
        }

        public final void setIsElectronic(final boolean isIsElectronic) {
            this.isIsElectronic = isIsElectronic;
        }

        public final void setIsExpanded(final boolean isExpanded) {
            this.isExpanded = isExpanded;
        }

        public final void setPrice(final double price) {
            this.price = price;
        }

        public final void setStationFromDescription(final String stationFromDescription) {
            this.stationFromDescription = stationFromDescription;
        }

        public final void setStationFromId(final int stationFromId) {
            this.stationFromId = stationFromId;
        }

        public final void setStationFromName(final String stationFromName) {
            this.stationFromName = stationFromName;
        }

        public final void setStationToDescription(final String stationToDescription) {
            this.stationToDescription = stationToDescription;
        }

        public final void setStationToId(final int stationToId) {
            this.stationToId = stationToId;
        }

        public final void setStationToName(final String stationToName) {
            this.stationToName = stationToName;
        }

        public final void setTicketCountLimit(final int ticketCountLimit) {
            this.ticketCountLimit = ticketCountLimit;
        }

        public final void setTimeFromLocalized(final String timeFromLocalized) {
            this.timeFromLocalized = timeFromLocalized;
        }

        public final void setTimeToLocalized(final String timeToLocalized) {
            this.timeToLocalized = timeToLocalized;
        }

        public final void setTravelTime(final int travelTime) {
            this.travelTime = travelTime;
        }

        public final void setVendorId(final int vendorId) {
            this.vendorId = vendorId;
        }

        @SuppressWarnings("EmptyMethod")
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {

        }

        /**
         * Empty holder with a private constructor; its only instance is the static Companion field
         * below, and it declares no members.
         */
        @SuppressWarnings("PublicInnerClass")
        public static final class Companion {

            @SuppressWarnings("NoEmptyPrimaryConstructor")
            private Companion() {
            }
        }

        public static final Companion Companion = new Companion();

        /**
         * Android finds this public static CREATOR field by name when it rebuilds routes from a
         * parcel, including the elements of a parcelled list.
         */
        public static final Creator<BusTicketsRoute> CREATOR = new Creator<BusTicketsRoute>() {

            @Override
            public BusTicketsRoute createFromParcel(final Parcel source) {
                return new BusTicketsRoute(source);
            }

            @Override
            public BusTicketsRoute[] newArray(final int size) {
                // Returns an array of the requested size filled with nulls, and the caller fills
                // the slots.
                return new BusTicketsRoute[size];
            }
        };
    }

    /**
     * Gson maps the JSON array named routes into this field; if the key is absent the field stays
     * null, so callers of getRouteList must handle null as well as an empty list.
     */
    @SerializedName("routes")
    private List<BusTicketsRoute> routeList;

    @SuppressWarnings("EmptyFunctionBlock")
    public BusTicketsRouteList() {
    }

    public BusTicketsRouteList(final Parcel source) {
        this();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this object's list.
     */
    public final List<BusTicketsRoute> getRouteList() {
        return this.routeList;
    }

    /**
     * Keeps the caller's list without copying it and accepts null.
     */
    public final void setRouteList(final List<BusTicketsRoute> routeList) {
        this.routeList = routeList;
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

    }

    @SuppressWarnings("PublicInnerClass")
    public static final class Companion {

        @SuppressWarnings("NoEmptyPrimaryConstructor")
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Same pattern as the route CREATOR; the framework looks this field up by name to rebuild the
     * wrapper.
     */
    public static final Creator<BusTicketsRouteList> CREATOR = new Creator<BusTicketsRouteList>() {

        @Override
        public BusTicketsRouteList createFromParcel(final Parcel source) {
            return new BusTicketsRouteList(source);
        }

        @Override
        public BusTicketsRouteList[] newArray(final int size) {
            return new BusTicketsRouteList[size];
        }
    };
}
