/*
 * Loads the archive of air tickets for a list screen and defines the data types that hold them. On
 * each resume the presenter does one of two things. If the model already holds data, it shows
 * those tickets. Otherwise it runs a request for the "aviatickets/archive" path through the
 * inherited operation helpers, and the listener callbacks drive the progress bar, store the
 * tickets in the model and pick between data, empty and failure views. The nested types describe
 * the reply: TicketsList wraps an array of Ticket, and each Ticket holds Flight legs and Passenger
 * records. Flight and Transfer point to TripPoint endpoints. Ticket, Flight, Transfer, TripPoint
 * and Passenger implement Parcelable so they can be written to and rebuilt from a Parcel.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.archive;

import android.os.Parcel;
import android.os.Parcelable;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketPresenterImpl;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAction;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseResponse;
import ua.renlalix.ap24.beta.modules.tickets.air.LocalizedTextWithCode;
import ua.renlalix.ap24.beta.ui.BasePresenter;

/**
 * Presenter for the archive list: the model keeps the loaded tickets, and the view receives
 * progress, data, empty and failure calls from the methods below.
 */
public class ArchiveTicketsListPresenter extends AirTicketPresenterImpl implements ArchiveTicketsList.Presenter {

    /**
     * Set once in the constructor and read by every method here, including the anonymous listener
     * inside loadTickets.
     */
    private ArchiveTicketsList.Model model;
    private ArchiveTicketsList.View view;

    public ArchiveTicketsListPresenter(ArchiveTicketsList.Model model, ArchiveTicketsList.View view) {
        this.model = model;
        this.view = view;
    }

    /**
     * Calls loadTickets on every resume, so whether a request goes out each time depends only on
     * what model.isDataLoaded() reports.
     */
    @Override
    public void onResume() {
        loadTickets();
    }

    /**
     * The position indexes model.tickets() directly, so it must be a valid index into the list
     * last handed to view.showData; List.get throws IndexOutOfBoundsException otherwise.
     */
    @Override
    public void showTicketInfo(int position) {
        view.showTicketInfo(model.tickets().get(position));
    }

    /**
     * Implements the accessor declared for AirTicketView; returning the archive view here means
     * ArchiveTicketsList.View must be an AirTicketView.
     */
    @Override
    public AirTicketView view() {
        return view;
    }

    /**
     * Either reuses the model's tickets or fetches them; only the fetch path shows a progress bar,
     * because the cached path calls showData straight away.
     */
    private void loadTickets() {
        if (!model.isDataLoaded()) {
            // The request is built from the archive path, the LoadAirTicketsArchive action,
            // TicketsList.class as the reply type and the listener below, then passed to
            // doOperation.
            doOperation(getAirTicketsPojoProxyCommonOperation("aviatickets/archive", new LoadAirTicketsArchive(), TicketsList.class, new BasePresenter.Listener<TicketsList>() {

                @Override
                public boolean onAnyOperationError(int errCode, String error) {
                    // Hides the progress bar before reporting failure so the spinner shown in
                    // onStartOperation does not stay on screen; the model is left untouched.
                    view.hideProgressBar();
                    view.onLoadFailed();
                    return true;
                }

                @Override
                public void onPostOperation(TicketsList response) {
                    view.hideProgressBar();
                    // All three checks must pass before the model is touched. Example: a reply
                    // with an array of 3 tickets goes to setData and then showData. A null reply,
                    // a null array or an array of length 0 goes straight to showNoData.
                    if (response != null && response.getTicketsArchive() != null && response.getTicketsArchive().length > 0) {
                        // Runs only for a non-empty array, so an empty or missing reply never
                        // overwrites tickets the model may already hold.
                        model.setData(response.getTicketsArchive());
                        showData();
                    } else {
                        view.showNoData();
                    }
                }

                @Override
                public void onStartOperation() {
                    // Both other callbacks hide the progress bar, so the show and hide calls stay
                    // paired whether the request succeeds or fails.
                    view.showProgressBar();
                }
            }));
        } else {
            // Data is already loaded, so the held tickets are shown with no request and no
            // progress bar.
            showData();
        }
    }

    /**
     * Shared by the fetch and cached paths. Example: 2 held tickets go to view.showData, while 0
     * tickets go to showNoData, the same view the fetch path uses for an empty reply.
     */
    private void showData() {
        if (model.tickets().size() > 0) {
            view.showData(model.tickets());
        } else {
            view.showNoData();
        }
    }

    /**
     * Action passed with the archive request; it only supplies the name "archive" to BaseAction.
     */
    private static class LoadAirTicketsArchive extends BaseAction {

        public LoadAirTicketsArchive() {
            super("archive");
        }
    }

    /**
     * Reply type handed to the operation as TicketsList.class; it has no setters or public
     * constructor, so its fields are set only from outside this class.
     */
    public static class TicketsList extends BaseResponse {
        private Ticket[] ticketsArchive;
        private String type;
        private long dateFirstBuy;

        public Ticket[] getTicketsArchive() {
            return ticketsArchive;
        }

        public String getType() {
            return type;
        }

        public long getDateFirstBuy() {
            return dateFirstBuy;
        }
    }

    /**
     * One archived ticket. The Parcel order in the constructor and writeToParcel differs from the
     * field order here but is the same in both places.
     */
    public static class Ticket implements Parcelable {
        private String locator;
        private int history_count;
        private Flight[] forward_list;
        private double amount;
        private String validating_supplier;
        /**
         * A second source for the forward flights, read by getForward_list when forward_list is
         * null.
         */
        private Flight[] flightForwardList;
        private long booking_life;
        private Flight forward;
        private Passenger[] passengers;
        private Flight backward;
        private String card_number;
        private int id;
        private String status_text;
        private String status;
        private long dateBuy;
        private String email;

        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering or adding a
         * field on one side only would shift every later read. Null arrays and parcelables survive
         * the round trip as null.
         */
        protected Ticket(Parcel in) {
            validating_supplier = in.readString();
            passengers = in.createTypedArray(Passenger.CREATOR);
            amount = in.readDouble();
            card_number = in.readString();
            history_count = in.readInt();
            forward_list = in.createTypedArray(Flight.CREATOR);
            flightForwardList = in.createTypedArray(Flight.CREATOR);
            forward = in.readParcelable(Flight.class.getClassLoader());
            backward = in.readParcelable(Flight.class.getClassLoader());
            booking_life = in.readLong();
            id = in.readInt();
            status_text = in.readString();
            locator = in.readString();
            dateBuy = in.readLong();
            email = in.readString();
            status = in.readString();
        }

        /**
         * Used by Parcel to rebuild tickets, including the typed arrays that createTypedArray
         * builds for other classes.
         */
        public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
            @Override
            public Ticket createFromParcel(Parcel in) {
                return new Ticket(in);
            }

            @Override
            public Ticket[] newArray(int size) {
                return new Ticket[size];
            }
        };

        /**
         * Prefers forward_list and falls back to flightForwardList. Example: if forward_list is
         * null and flightForwardList holds 2 flights, those 2 are returned; if both are null, the
         * result is null.
         */
        public Flight[] getForward_list() {
            return forward_list != null ? forward_list : flightForwardList;
        }

        public Passenger[] getPassengers() {
            return passengers;
        }

        public Flight getForward() {
            return forward;
        }

        public Flight getBackward() {
            return backward;
        }

        public String getStatus_text() {
            return status_text;
        }

        public long getBooking_life() {
            return booking_life;
        }

        public int getId() {
            return id;
        }

        public String getLocator() {
            return locator;
        }

        public int getHistory_count() {
            return history_count;
        }

        public String getValidating_supplier() {
            return validating_supplier;
        }

        public double getAmount() {
            return amount;
        }

        public String getCard_number() {
            return card_number;
        }

        public long getDateBuy() {
            return dateBuy;
        }

        public String getEmail() {
            return email;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Zero tells Parcel that no file descriptors are carried; the same holds for the other
         * Parcelable types below.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must mirror the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(validating_supplier);
            dest.writeTypedArray(passengers, flags);
            dest.writeDouble(amount);
            dest.writeString(card_number);
            dest.writeInt(history_count);
            dest.writeTypedArray(forward_list, flags);
            dest.writeTypedArray(flightForwardList, flags);
            dest.writeParcelable(forward, flags);
            dest.writeParcelable(backward, flags);
            dest.writeLong(booking_life);
            dest.writeInt(id);
            dest.writeString(status_text);
            dest.writeString(locator);
            dest.writeLong(dateBuy);
            dest.writeString(email);
            dest.writeString(status);
        }
    }

    /**
     * One direction of a trip, with its departure and arrival points, transfers in between and a
     * total time.
     */
    public static class Flight implements Parcelable {
        private boolean forward;
        private Transfer[] transfer;
        private TripPoint arrival;
        private TripPoint departure;
        private long total_time;

        protected Flight(Parcel in) {
            // Read order is transfer, arrival, departure, forward, total_time, matching
            // writeToParcel rather than the field order.
            transfer = in.createTypedArray(Transfer.CREATOR);
            arrival = in.readParcelable(TripPoint.class.getClassLoader());
            departure = in.readParcelable(TripPoint.class.getClassLoader());
            // The boolean travels as a byte. Example: forward true is written as 1, and reading 1
            // gives 1 != 0, which is true again; any nonzero byte reads as true.
            forward = in.readByte() != 0;
            total_time = in.readLong();
        }

        public static final Creator<Flight> CREATOR = new Creator<Flight>() {
            @Override
            public Flight createFromParcel(Parcel in) {
                return new Flight(in);
            }

            @Override
            public Flight[] newArray(int size) {
                return new Flight[size];
            }
        };

        public boolean isForward() {
            return forward;
        }

        public Transfer[] getTransfer() {
            return transfer;
        }

        public TripPoint getArrival() {
            return arrival;
        }

        public TripPoint getDeparture() {
            return departure;
        }

        public long getTotal_time() {
            return total_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedArray(transfer, flags);
            dest.writeParcelable(arrival, flags);
            dest.writeParcelable(departure, flags);
            dest.writeByte((byte) (forward ? 1 : 0));
            dest.writeLong(total_time);
        }
    }

    /**
     * A transfer between two points, kept as a departure and arrival pair.
     */
    public static class Transfer implements Parcelable {
        private TripPoint arrival;
        private TripPoint departure;

        protected Transfer(Parcel in) {
            // Departure is read before arrival, the reverse of the field order, to match
            // writeToParcel.
            departure = in.readParcelable(TripPoint.class.getClassLoader());
            arrival = in.readParcelable(TripPoint.class.getClassLoader());
        }

        public static final Creator<Transfer> CREATOR = new Creator<Transfer>() {
            @Override
            public Transfer createFromParcel(Parcel in) {
                return new Transfer(in);
            }

            @Override
            public Transfer[] newArray(int size) {
                return new Transfer[size];
            }
        };

        public TripPoint getArrival() {
            return arrival;
        }

        public TripPoint getDeparture() {
            return departure;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(departure, flags);
            dest.writeParcelable(arrival, flags);
        }
    }

    /**
     * An endpoint of a flight or transfer, with localized airport, city and country values plus
     * times and carrier details.
     */
    public static class TripPoint implements Parcelable {
        private String aircraft;
        private LocalizedTextWithCode airport;
        private String supplier;
        private LocalizedTextWithCode city_name;
        private LocalizedTextWithCode country;
        private String reis;
        private long total_time;
        private String terminal;
        private String flight_number;
        private long time;
        private String supplier_name;
        /**
         * Baggage is neither written nor read by the Parcel code below, and Baggage is not
         * Parcelable, so a TripPoint rebuilt from a Parcel has a null baggage.
         */
        private Baggage baggage;

        public String getAircraft() {
            return aircraft;
        }

        public LocalizedTextWithCode getAirport() {
            return airport;
        }

        public Baggage getBaggage() {
            return baggage;
        }

        public String getSupplier() {
            return supplier;
        }

        public LocalizedTextWithCode getCity_name() {
            return city_name;
        }

        public LocalizedTextWithCode getCountry() {
            return country;
        }

        public String getReis() {
            return reis;
        }

        public long getTotal_time() {
            return total_time;
        }

        public String getTerminal() {
            return terminal;
        }

        public long getTime() {
            return time;
        }

        public String getFlight_number() {
            return flight_number;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        /**
         * Order matches writeToParcel: the three localized values first, then the two longs, then
         * the six strings.
         */
        protected TripPoint(Parcel in) {
            airport = in.readParcelable(LocalizedTextWithCode.class.getClassLoader());
            city_name = in.readParcelable(LocalizedTextWithCode.class.getClassLoader());
            country = in.readParcelable(LocalizedTextWithCode.class.getClassLoader());
            time = in.readLong();
            total_time = in.readLong();
            flight_number = in.readString();
            aircraft = in.readString();
            supplier = in.readString();
            reis = in.readString();
            terminal = in.readString();
            supplier_name = in.readString();
        }

        public static final Creator<TripPoint> CREATOR = new Creator<TripPoint>() {
            @Override
            public TripPoint createFromParcel(Parcel in) {
                return new TripPoint(in);
            }

            @Override
            public TripPoint[] newArray(int size) {
                return new TripPoint[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(airport, flags);
            dest.writeParcelable(city_name, flags);
            dest.writeParcelable(country, flags);
            dest.writeLong(time);
            dest.writeLong(total_time);
            dest.writeString(flight_number);
            dest.writeString(aircraft);
            dest.writeString(supplier);
            dest.writeString(reis);
            dest.writeString(terminal);
            dest.writeString(supplier_name);
        }
    }

    /**
     * Passenger record; its Parcel order follows the field order, with id last.
     */
    public static class Passenger implements Parcelable {
        private String birthday;
        private String docnum;
        private String firstname;
        private String gender;
        private String citizenship;
        private String type;
        private String fio;
        private String lastname;
        private String doc_expire_date;
        private int id;

        protected Passenger(Parcel in) {
            birthday = in.readString();
            docnum = in.readString();
            firstname = in.readString();
            gender = in.readString();
            citizenship = in.readString();
            type = in.readString();
            fio = in.readString();
            lastname = in.readString();
            doc_expire_date = in.readString();
            id = in.readInt();
        }

        public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
            @Override
            public Passenger createFromParcel(Parcel in) {
                return new Passenger(in);
            }

            @Override
            public Passenger[] newArray(int size) {
                return new Passenger[size];
            }
        };

        /**
         * Static accessor returning the same CREATOR used for typed arrays of passengers in
         * Ticket.
         */
        public static Creator<Passenger> getCREATOR() {
            return CREATOR;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDocnum() {
            return docnum;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getGender() {
            return gender;
        }

        public String getCitizenship() {
            return citizenship;
        }

        public String getType() {
            return type;
        }

        public String getFio() {
            return fio;
        }

        public String getLastname() {
            return lastname;
        }

        public String getDoc_expire_date() {
            return doc_expire_date;
        }

        public int getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(birthday);
            dest.writeString(docnum);
            dest.writeString(firstname);
            dest.writeString(gender);
            dest.writeString(citizenship);
            dest.writeString(type);
            dest.writeString(fio);
            dest.writeString(lastname);
            dest.writeString(doc_expire_date);
            dest.writeInt(id);
        }
    }

    /**
     * Baggage details attached to a TripPoint; only getters are provided, and the type is not
     * carried through a Parcel.
     */
    public static class Baggage {
        private String code;
        private String hand;
        private String hand_code;
        private String text;
        private String type_baggage;

        public String getCode() {
            return code;
        }

        public String getHand() {
            return hand;
        }

        public String getHand_code() {
            return hand_code;
        }

        public String getText() {
            return text;
        }

        public String getType_baggage() {
            return type_baggage;
        }
    }
}
