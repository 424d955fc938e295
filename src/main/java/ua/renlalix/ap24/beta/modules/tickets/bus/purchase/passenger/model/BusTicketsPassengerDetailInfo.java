/*
 * Carries route and booking-form data for the passenger step: the two stations, times, price,
 * description and a route hash. It also carries option lists of countries, discounts, document
 * types, free seats and genders, plus a Requirements block of flags and ticket counts. Fields
 * marked with @SerializedName are filled by Gson from the JSON key given there, such as countries,
 * so the Java name can differ from the payload key. Each nested class is a plain holder for one
 * list entry or block. The outer class is Parcelable, and CREATOR creates instances through the
 * Parcel constructor.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BusTicketsPassengerDetailInfo implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Android uses this static field to rebuild instances from a Parcel and to allocate arrays of
     * them; each new instance goes through the Parcel constructor.
     */
    public static final Parcelable.Creator<BusTicketsPassengerDetailInfo> CREATOR = new Parcelable.Creator<BusTicketsPassengerDetailInfo>() {
        @Override
        public BusTicketsPassengerDetailInfo createFromParcel(Parcel in) {
            return new BusTicketsPassengerDetailInfo(in);
        }

        @Override
        public BusTicketsPassengerDetailInfo[] newArray(int size) {
            return new BusTicketsPassengerDetailInfo[size];
        }
    };

    /**
     * The other annotated lists below map the same way, from the keys discounts, documentTypes,
     * freeSeats and genders.
     */
    @SerializedName("countries")
    private List<Country> countryList;

    /**
     * Departure and arrival times are kept as raw strings, and nothing here parses them.
     */
    private String dateTimeFrom;
    private String dateTimeTo;
    private String description;

    @SerializedName("discounts")
    private List<Discount> discountList;

    @SerializedName("documentTypes")
    private List<DocumentType> documentTypeList;

    @SerializedName("freeSeats")
    private List<FreeSeat> freeSeatList;

    @SerializedName("genders")
    private List<Gender> genderList;

    /**
     * The route hash is only stored and read back here.
     */
    private String hash;
    /**
     * This is a primitive flag, so it reads false when never set; its getter is isIsElectronic and
     * its setter is setIsElectronic.
     */
    private boolean isIsElectronic;
    /**
     * The price stays a string here, unlike the double price in BusTicketsPassengerReserved.Order.
     */
    private String price;
    private Requirements requirements;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false; unboxing the getter
     * result when it is null throws NullPointerException.
     */
    private Boolean seatsWithoutNumbers;
    private String stationFromDescription;
    /**
     * Station ids are strings here, while BusTicketsPassengerReserved.Route keeps them as ints.
     */
    private String stationFromId;
    private String stationFromName;
    private String stationToDescription;
    private String stationToId;
    private String stationToName;
    /**
     * travelTime is a string here, while the reserved route holds it as an int.
     */
    private String travelTime;

    public BusTicketsPassengerDetailInfo() {
    }

    public final List<BusTicketsPassengerDetailInfo.Country> getCountryList() {
        // Returns the stored list itself rather than a copy, so changes a caller makes show up in
        // this object; it is null until set.
        return this.countryList;
    }

    public final String getDateTimeFrom() {
        return this.dateTimeFrom;
    }

    public final String getDateTimeTo() {
        return this.dateTimeTo;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<BusTicketsPassengerDetailInfo.Discount> getDiscountList() {
        return this.discountList;
    }

    public final List<BusTicketsPassengerDetailInfo.DocumentType> getDocumentTypeList() {
        return this.documentTypeList;
    }

    public final List<BusTicketsPassengerDetailInfo.FreeSeat> getFreeSeatList() {
        // When Gson finds no freeSeats key, this stays null rather than empty, so callers should
        // check for null before iterating.
        return this.freeSeatList;
    }

    public final List<BusTicketsPassengerDetailInfo.Gender> getGenderList() {
        return this.genderList;
    }

    public final String getHash() {
        return this.hash;
    }

    public final String getPrice() {
        return this.price;
    }

    public final BusTicketsPassengerDetailInfo.Requirements getRequirements() {
        // Returns null when no requirements block was set.
        return this.requirements;
    }

    public final Boolean getSeatsWithoutNumbers() {
        return this.seatsWithoutNumbers;
    }

    public final String getStationFromDescription() {
        return this.stationFromDescription;
    }

    public final String getStationFromId() {
        return this.stationFromId;
    }

    public final String getStationFromName() {
        return this.stationFromName;
    }

    public final String getStationToDescription() {
        return this.stationToDescription;
    }

    public final String getStationToId() {
        return this.stationToId;
    }

    public final String getStationToName() {
        return this.stationToName;
    }

    public final String getTravelTime() {
        return this.travelTime;
    }

    public final boolean isIsElectronic() {
        return this.isIsElectronic;
    }

    public final void setCountryList(List<BusTicketsPassengerDetailInfo.Country> countryList) {
        this.countryList = countryList;
    }

    public final void setDateTimeFrom(String dateTimeFrom) {
        this.dateTimeFrom = dateTimeFrom;
    }

    public final void setDateTimeTo(String dateTimeTo) {
        this.dateTimeTo = dateTimeTo;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDiscountList(List<BusTicketsPassengerDetailInfo.Discount> discountList) {
        this.discountList = discountList;
    }

    public final void setDocumentTypeList(List<BusTicketsPassengerDetailInfo.DocumentType> documentTypeList) {
        this.documentTypeList = documentTypeList;
    }

    public final void setFreeSeatList(List<BusTicketsPassengerDetailInfo.FreeSeat> freeSeatList) {
        this.freeSeatList = freeSeatList;
    }

    public final void setGenderList(List<BusTicketsPassengerDetailInfo.Gender> genderList) {
        this.genderList = genderList;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    public final void setIsElectronic(boolean isIsElectronic) {
        this.isIsElectronic = isIsElectronic;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setRequirements(BusTicketsPassengerDetailInfo.Requirements requirements) {
        this.requirements = requirements;
    }

    public final void setSeatsWithoutNumbers(Boolean seatsWithoutNumbers) {
        this.seatsWithoutNumbers = seatsWithoutNumbers;
    }

    public final void setStationFromDescription(String stationFromDescription) {
        this.stationFromDescription = stationFromDescription;
    }

    public final void setStationFromId(String stationFromId) {
        this.stationFromId = stationFromId;
    }

    public final void setStationFromName(String stationFromName) {
        this.stationFromName = stationFromName;
    }

    public final void setStationToDescription(String stationToDescription) {
        this.stationToDescription = stationToDescription;
    }

    public final void setStationToId(String stationToId) {
        this.stationToId = stationToId;
    }

    public final void setStationToName(String stationToName) {
        this.stationToName = stationToName;
    }

    public final void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields are written to the parcel.
    }

    public BusTicketsPassengerDetailInfo(Parcel in) {
        this();
    }

    /**
     * One country option with a string code, an int id and a display name; the id reads 0 when
     * never set.
     */
    public static final class Country {
        private String code;
        private int id;
        private String name;

        public final String getCode() {
            return this.code;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One discount option, identified by an int id and carrying a name.
     */
    public static final class Discount {
        private int id;
        private String name;

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One document type option with an int id, while BusTicketsPassenger keeps documentType as a
     * string.
     */
    public static final class DocumentType {
        private int id;
        private String name;

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One free seat, whose number is a string, the same type as BusTicketsPassenger.seat.
     */
    public static final class FreeSeat {
        private String number;

        public final String getNumber() {
            return this.number;
        }

        public final void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * One gender option with a string code and a name; BusTicketsPassenger.gender is also a
     * string.
     */
    public static final class Gender {
        private String code;
        private String name;

        public final String getCode() {
            return this.code;
        }

        public final String getName() {
            return this.name;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Flags and counts for the passenger form; each boolean reads false and each int reads 0 when
     * never set.
     */
    public static final class Requirements {
        private boolean isCitizenshipNeeded;
        private boolean isEmailOnCreateNeeded;
        private boolean isFioLatinNeeded;
        private boolean isGenderNeeded;
        private boolean isPatronymicNeeded;
        /**
         * maxTicketCount, minTicketCount and ticketCount are stored independently, and no ordering
         * between them is enforced here.
         */
        private int maxTicketCount;
        private int minTicketCount;
        /**
         * Unlike the other flags, passengerBirthday and passengerDocument use get-style accessors
         * rather than is-style ones.
         */
        private boolean passengerBirthday;
        private boolean passengerDocument;
        private int ticketCount;

        public final int getMaxTicketCount() {
            return this.maxTicketCount;
        }

        public final int getMinTicketCount() {
            return this.minTicketCount;
        }

        public final boolean getPassengerBirthday() {
            return this.passengerBirthday;
        }

        public final boolean getPassengerDocument() {
            return this.passengerDocument;
        }

        public final int getTicketCount() {
            return this.ticketCount;
        }

        public final boolean isCitizenshipNeeded() {
            return this.isCitizenshipNeeded;
        }

        public final boolean isEmailOnCreateNeeded() {
            return this.isEmailOnCreateNeeded;
        }

        public final boolean isFioLatinNeeded() {
            return this.isFioLatinNeeded;
        }

        public final boolean isGenderNeeded() {
            return this.isGenderNeeded;
        }

        public final boolean isPatronymicNeeded() {
            return this.isPatronymicNeeded;
        }

        /**
         * The setters drop the is prefix, so setCitizenshipNeeded writes isCitizenshipNeeded, and
         * the same pattern holds for the other flags.
         */
        public final void setCitizenshipNeeded(boolean isCitizenshipNeeded) {
            this.isCitizenshipNeeded = isCitizenshipNeeded;
        }

        public final void setEmailOnCreateNeeded(boolean isEmailOnCreateNeeded) {
            this.isEmailOnCreateNeeded = isEmailOnCreateNeeded;
        }

        public final void setFioLatinNeeded(boolean isFioLatinNeeded) {
            this.isFioLatinNeeded = isFioLatinNeeded;
        }

        public final void setGenderNeeded(boolean isGenderNeeded) {
            this.isGenderNeeded = isGenderNeeded;
        }

        public final void setMaxTicketCount(int maxTicketCount) {
            this.maxTicketCount = maxTicketCount;
        }

        public final void setMinTicketCount(int minTicketCount) {
            this.minTicketCount = minTicketCount;
        }

        public final void setPassengerBirthday(boolean passengerBirthday) {
            this.passengerBirthday = passengerBirthday;
        }

        public final void setPassengerDocument(boolean passengerDocument) {
            this.passengerDocument = passengerDocument;
        }

        public final void setPatronymicNeeded(boolean isPatronymicNeeded) {
            this.isPatronymicNeeded = isPatronymicNeeded;
        }

        public final void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
