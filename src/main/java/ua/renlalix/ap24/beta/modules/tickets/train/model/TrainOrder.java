/*
 * Serializable record of a placed train order, built from nested beans: the train with its four
 * kinds of station, the car, the payer, the payment and the order's own tickets. The sell date and
 * the train's two passenger dates are turned into display form by their getters, which overwrite
 * the stored text. getTripData calls those getters and combines the results with car, seat and
 * passenger data into one summary, with br line-break tags between its parts.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.model;

import android.content.Context;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ua.renlalix.ap24.R;

public class TrainOrder implements Serializable {

    private Car car;
    private String code;
    private String digitalCode;
    private int id;
    private boolean isElectronic;
    private boolean isPrintable;
    private boolean isReturnable;
    private int link;
    private Payer payer;
    private String payerCommission;
    private Payment payment;
    /**
     * Price, tax and both commissions are kept as text; this class neither parses nor sums them.
     */
    private String price;
    private String sellDate;
    private int state;
    private String tax;
    /**
     * Elements are the nested TrainOrder.Ticket, not the top-level model Ticket, because the
     * member class shadows it by simple name.
     */
    private List<Ticket> tickets;
    private int ticketsCount;
    private Train train;
    private String vendorCommission;

    /**
     * Only getSellDate uses this pair. The input pattern is year-month-day with a 24-hour time;
     * the output puts the time first, then two spaces, then day.month.year. Both take the default
     * locale in effect when the order is created.
     */
    private DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private DateFormat outputFormat = new SimpleDateFormat("HH:mm  dd.MM.yyyy", Locale.getDefault());

    public Car getCar() {
        return car;
    }

    public String getCode() {
        return code;
    }

    public String getDigitalCode() {
        return digitalCode;
    }

    public int getId() {
        return id;
    }

    public int getLink() {
        return link;
    }

    public Payer getPayer() {
        return payer;
    }

    public String getPayerCommission() {
        return payerCommission;
    }

    public Payment getPayment() {
        return payment;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Rewrites the stored field in place, so from the first successful call on it returns the
     * display form. Later calls find text the input pattern cannot read. They print the
     * ParseException and return the stored value unchanged. The same happens on the first call if
     * the stored text does not match the input pattern.
     */
    public String getSellDate() {
        try {
            Date date = inputFormat.parse(sellDate);
            sellDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sellDate;
    }

    public int getState() {
        return state;
    }

    public String getTax() {
        return tax;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public int getTicketsCount() {
        return ticketsCount;
    }

    public Train getTrain() {
        return train;
    }

    /**
     * Builds from the order passed in, not from this. Lines go: train number; departure station
     * with its date; arrival station with its date; the car_number resource, car number and car
     * type name; then one line per ticket with the place_number resource, seat number, passenger
     * type and name. Train, both passenger stations, car, car type, the tickets list and each
     * ticket's seat, passenger and passenger type must be non-null, or a NullPointerException
     * follows.
     */
    public String getTripData(TrainOrder order, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(order.getTrain().getNumber());
        stringBuilder.append("<br/>");
        stringBuilder.append(order.getTrain().getPassengerDepartureStation().getName());
        stringBuilder.append(" (");
        // Calling the date getters here also converts the stored dates to display form as a side
        // effect.
        stringBuilder.append(order.getTrain().getPassengerDepartureDate());
        stringBuilder.append(")");
        stringBuilder.append("<br/>");
        stringBuilder.append(order.getTrain().getPassengerArrivalStation().getName());
        stringBuilder.append(" (");
        stringBuilder.append(order.getTrain().getPassengerArrivalDate());
        stringBuilder.append(")");
        stringBuilder.append("<br/>");
        // Label text comes from the Context's resources, so it follows whichever resource set the
        // app currently loads.
        stringBuilder.append(context.getResources().getString(R.string.car_number));
        stringBuilder.append(' ');
        stringBuilder.append(order.getCar().getNumber());
        stringBuilder.append(' ');
        stringBuilder.append(order.getCar().getType().getName());

        // Tickets are appended in list order, each after its own line break; an empty list leaves
        // only the header lines.
        for (Ticket ticket : order.getTickets()) {
            stringBuilder.append("<br/>");
            // No space is appended after this label, unlike the car label above, so any separator
            // has to be part of the resource text.
            stringBuilder.append(context.getResources().getString(R.string.place_number));
            stringBuilder.append(ticket.getSeat().getNumber());

            stringBuilder.append(", ");
            stringBuilder.append(ticket.getPassenger().getType().getName());
            stringBuilder.append(" (");
            stringBuilder.append(ticket.getPassenger().getName());
            stringBuilder.append(" ");
            stringBuilder.append(ticket.getPassenger().getSurname());
            stringBuilder.append(")");

        }

        return stringBuilder.toString();
    }

    public String getVendorCommission() {
        return vendorCommission;
    }

    public boolean isIsElectronic() {
        return isElectronic;
    }

    public boolean isIsPrintable() {
        return isPrintable;
    }

    public boolean isIsReturnable() {
        return isReturnable;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDigitalCode(String digitalCode) {
        this.digitalCode = digitalCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsElectronic(boolean isElectronic) {
        this.isElectronic = isElectronic;
    }

    public void setIsPrintable(boolean isPrintable) {
        this.isPrintable = isPrintable;
    }

    public void setIsReturnable(boolean isReturnable) {
        this.isReturnable = isReturnable;
    }

    public void setLink(int link) {
        this.link = link;
    }

    public void setPayer(Payer payer) {
        this.payer = payer;
    }

    public void setPayerCommission(String payerCommission) {
        this.payerCommission = payerCommission;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public void setTicketsCount(int ticketsCount) {
        this.ticketsCount = ticketsCount;
    }

    public void setTrain(Train train) {
        this.train = train;
    }

    public void setVendorCommission(String vendorCommission) {
        this.vendorCommission = vendorCommission;
    }

    /**
     * Car number with a Type made of id and name; getTripData prints the number and the type name.
     */
    public static class Car implements Serializable {

        private String number;
        private Type type;

        public String getNumber() {
            return number;
        }

        public Type getType() {
            return type;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public static class Type implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Payment record: a reference string plus a System and a TypeBean, each an id with a name.
     */
    public static class Payment implements Serializable {

        private String reference;
        /**
         * The nested System type shadows java.lang.System everywhere inside Payment, so code there
         * that needs the standard class must write java.lang.System.
         */
        private System system;
        private TypeBean type;

        public String getReference() {
            return reference;
        }

        public System getSystem() {
            return system;
        }

        public TypeBean getType() {
            return type;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public void setSystem(System system) {
            this.system = system;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public static class System implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class TypeBean implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Payer details; the card is the only value altered on the way out.
     */
    public static class Payer implements Serializable {

        private String card;
        private String email;
        private String fullName;
        private String phone;

        public String getCard() {
            // A missing card becomes an empty string rather than null.
            if (card == null) {
                return "";
            }
            // Works on a copy, so the stored card stays whole. The loop runs only for lengths
            // above eight, so eight characters or fewer come back unmasked. A 16-character value
            // such as 1234567812345678 becomes 1234********5678.
            StringBuilder sb = new StringBuilder(card);

            // mask everything except the first and last four characters
            for (int i = 4; i < sb.length() - 4; i++) {
                sb.setCharAt(i, '*');
            }
            return sb.toString();
        }

        public String getEmail() {
            return email;
        }

        public String getFullName() {
            return fullName;
        }

        public String getPhone() {
            return phone;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Train route data: arrival and departure stations, plus separate passenger arrival and
     * passenger departure stations, each its own id-and-name class. It also holds the two
     * passenger dates as strings and an int travel time. The train keeps its own pair of
     * formatters for the passenger date getters.
     */
    public static class Train implements Serializable {

        private ArrivalStation arrivalStation;
        private DepartureStation departureStation;
        private String number;
        private String passengerArrivalDate;

        private DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        private DateFormat outputFormat = new SimpleDateFormat("HH:mm  dd.MM.yyyy", Locale.getDefault());

        private PassengerArrivalStation passengerArrivalStation;
        private String passengerDepartureDate;
        private PassengerDepartureStation passengerDepartureStation;
        /**
         * Kept as given; this class applies and checks no unit.
         */
        private int travelTime;

        public ArrivalStation getArrivalStation() {
            return arrivalStation;
        }

        public DepartureStation getDepartureStation() {
            return departureStation;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Same in-place reformatting as TrainOrder.getSellDate. The first matching call stores and
         * returns the display form; later calls print the ParseException and return the value as
         * stored.
         */
        public String getPassengerArrivalDate() {

            try {
                Date date = inputFormat.parse(passengerArrivalDate);
                passengerArrivalDate = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return passengerArrivalDate;
        }

        public PassengerArrivalStation getPassengerArrivalStation() {
            return passengerArrivalStation;
        }

        /**
         * Works like getPassengerArrivalDate but on the departure date. Both getters share the
         * same two formatter fields, so the two dates are read and written with identical
         * patterns.
         */
        public String getPassengerDepartureDate() {
            try {
                Date date = inputFormat.parse(passengerDepartureDate);
                passengerDepartureDate = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return passengerDepartureDate;
        }

        public PassengerDepartureStation getPassengerDepartureStation() {
            return passengerDepartureStation;
        }

        public int getTravelTime() {
            return travelTime;
        }

        public void setArrivalStation(ArrivalStation arrivalStation) {
            this.arrivalStation = arrivalStation;
        }

        public void setDepartureStation(DepartureStation departureStation) {
            this.departureStation = departureStation;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPassengerArrivalDate(String passengerArrivalDate) {
            this.passengerArrivalDate = passengerArrivalDate;
        }

        public void setPassengerArrivalStation(PassengerArrivalStation passengerArrivalStation) {
            this.passengerArrivalStation = passengerArrivalStation;
        }

        public void setPassengerDepartureDate(String passengerDepartureDate) {
            this.passengerDepartureDate = passengerDepartureDate;
        }

        public void setPassengerDepartureStation(PassengerDepartureStation passengerDepartureStation) {
            this.passengerDepartureStation = passengerDepartureStation;
        }

        public void setTravelTime(int travelTime) {
            this.travelTime = travelTime;
        }

        /**
         * The four station classes below have identical id and name fields but are separate types,
         * so one cannot be assigned where another is expected.
         */
        public static class ArrivalStation implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class DepartureStation implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class PassengerArrivalStation implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class PassengerDepartureStation implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }


    /**
     * One ticket inside a placed order: code, id, passenger, seat, price strings and state. Its
     * code has a getter but no setter in this class.
     */
    public static class Ticket implements Serializable {

        private String code;
        private int id;
        private boolean isReturnable;
        private Passenger passenger;
        private String payerCommission;
        private String price;
        /**
         * Refers to the nested Ticket.Seat, which shadows the top-level Seat class here. It has a
         * number setter, but no equals and no JSON builder.
         */
        private Seat seat;
        /**
         * Wildcard list: elements read back as Object, and nothing except null can be added
         * through this reference.
         */
        private List<?> services;
        private int state;
        private String tax;
        private String vendorCommission;

        public String getCode() {
            return code;
        }

        public int getId() {
            return id;
        }

        public Passenger getPassenger() {
            return passenger;
        }

        public String getPayerCommission() {
            return payerCommission;
        }

        public String getPrice() {
            return price;
        }

        public Seat getSeat() {
            return seat;
        }

        public List<?> getServices() {
            return services;
        }

        public int getState() {
            return state;
        }

        public String getTax() {
            return tax;
        }

        public String getVendorCommission() {
            return vendorCommission;
        }

        public boolean isIsReturnable() {
            return isReturnable;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsReturnable(boolean isReturnable) {
            this.isReturnable = isReturnable;
        }

        public void setPassenger(Passenger passenger) {
            this.passenger = passenger;
        }

        public void setPayerCommission(String payerCommission) {
            this.payerCommission = payerCommission;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSeat(Seat seat) {
            this.seat = seat;
        }

        public void setServices(List<?> services) {
            this.services = services;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public void setVendorCommission(String vendorCommission) {
            this.vendorCommission = vendorCommission;
        }

        public static class Seat implements Serializable {

            private String number;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }

        /**
         * Passenger name, surname and a TypePassenger; getTripData prints the type's name first,
         * then the name and surname in parentheses.
         */
        public static class Passenger implements Serializable {

            private String name;
            private String surname;
            private TypePassenger type;

            public String getName() {
                return name;
            }

            public String getSurname() {
                return surname;
            }

            public TypePassenger getType() {
                return type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSurname(String surname) {
                this.surname = surname;
            }

            public void setType(TypePassenger type) {
                this.type = type;
            }

            public static class TypePassenger implements Serializable {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
