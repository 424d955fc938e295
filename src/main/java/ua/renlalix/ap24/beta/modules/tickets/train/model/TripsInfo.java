/*
 * Holds one trip search result as two lists, stations and trains, with each train carrying nested
 * beans for its category, class, model, speed, promotional info and free car types. Every field is
 * reached only through plain getters and setters, with no checks, copying or lookups between
 * objects. Unset references stay null and unset primitives stay 0 or false, so readers must handle
 * both. Station ids on a train are plain ints; nothing here resolves them against the stations
 * list.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.model;

import java.util.List;

/**
 * Class wrapped 2 lists of {@link TrainsBean TrainsBean} and {@link StationsBean StationsBean}.
 */
public class TripsInfo {
    /**
     * Stored exactly as passed to setStations, not copied, and null until that setter is called.
     */
    private List<StationsBean> stations;
    /**
     * Same ownership rule as stations: the caller's list is kept as is, and it is null until
     * setTrains runs.
     */
    private List<TrainsBean> trains;

    public List<StationsBean> getStations() {
        return stations;
    }

    public List<TrainsBean> getTrains() {
        return trains;
    }

    public void setStations(List<StationsBean> stations) {
        this.stations = stations;
    }

    public void setTrains(List<TrainsBean> trains) {
        this.trains = trains;
    }

    /**
     * One train in the result. It holds scalar trip data plus nested beans; any nested bean may be
     * null if it was never set.
     */
    public static class TrainsBean {

        private CategoryBean category;

        /**
         * Accessed through isIsRouteExists and setIsRouteExists, so the "is" prefix appears twice
         * in the accessor names.
         */
        private boolean isRouteExists;
        /**
         * Свободные вагоны в поезде.
         */
        private List<CarTypesBean> carTypes;

        /**
         * The trailing underscore is needed because class is a reserved word in Java and cannot be
         * a field name.
         */
        private ClassBean class_;

        private ModelBean model;

        /**
         * Nested price and ticket-count data for the train; null when not set.
         */
        private PromotionalInfoBean promotionalInfo;

        private boolean isAbroad;

        /**
         * Opaque string that is kept and returned unchanged; it is never parsed here.
         */
        private String hash;
        /**
         * Id станции отправления для билета
         */
        private int passengerDepartureStationId;

        /**
         * Read through isIsElectronic, following the same doubled prefix pattern as the other
         * boolean fields.
         */
        private boolean isElectronic;

        /**
         * Начальная станция поезда
         */
        private int departureStationId;
        /**
         * ID станции прибытия поезда
         */
        private int arrivalStationId;

        /**
         * Kept as raw text and never parsed to a date here, so its format depends on whoever sets
         * it.
         */
        private String passengerArrivalDate;

        /**
         * Passenger-side arrival station, separate from arrivalStationId, which is the train's own
         * arrival station.
         */
        private int passengerArrivalStationId;

        /**
         * Raw text like passengerArrivalDate; any ordering or arithmetic on it needs parsing
         * first.
         */
        private String passengerDepartureDate;

        private SpeedBean speed;

        /**
         * Plain int with no unit fixed by this class; 0 when never set.
         */
        private int travelTime;

        /**
         * Kept as a String, so leading zeros or letters in a train number survive unchanged.
         */
        private String number;

        public int getArrivalStationId() {
            return arrivalStationId;
        }

        public List<CarTypesBean> getCarTypes() {
            return carTypes;
        }

        public CategoryBean getCategory() {
            return category;
        }

        /**
         * Named with an underscore so it does not clash with the final Object.getClass(), which
         * cannot be overridden.
         */
        public ClassBean getClass_() {
            return class_;
        }

        public int getDepartureStationId() {
            return departureStationId;
        }

        public String getHash() {
            return hash;
        }

        public ModelBean getModel() {
            return model;
        }

        public String getNumber() {
            return number;
        }

        public String getPassengerArrivalDate() {
            return passengerArrivalDate;
        }

        public int getPassengerArrivalStationId() {
            return passengerArrivalStationId;
        }

        public String getPassengerDepartureDate() {
            return passengerDepartureDate;
        }

        public int getPassengerDepartureStationId() {
            return passengerDepartureStationId;
        }

        public PromotionalInfoBean getPromotionalInfo() {
            return promotionalInfo;
        }

        public SpeedBean getSpeed() {
            return speed;
        }

        public int getTravelTime() {
            return travelTime;
        }

        /**
         * The accessor name adds the JavaBean boolean "is" prefix to a field that already starts
         * with "is", so the getter is isIsAbroad.
         */
        public boolean isIsAbroad() {
            return isAbroad;
        }

        public boolean isIsElectronic() {
            return isElectronic;
        }

        public boolean isIsRouteExists() {
            return isRouteExists;
        }

        public void setArrivalStationId(int arrivalStationId) {
            this.arrivalStationId = arrivalStationId;
        }

        public void setCarTypes(List<CarTypesBean> carTypes) {
            this.carTypes = carTypes;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public void setClass_(ClassBean class_) {
            this.class_ = class_;
        }

        public void setDepartureStationId(int departureStationId) {
            this.departureStationId = departureStationId;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setIsAbroad(boolean isAbroad) {
            this.isAbroad = isAbroad;
        }

        public void setIsElectronic(boolean isElectronic) {
            this.isElectronic = isElectronic;
        }

        public void setIsRouteExists(boolean isRouteExists) {
            this.isRouteExists = isRouteExists;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPassengerArrivalDate(String passengerArrivalDate) {
            this.passengerArrivalDate = passengerArrivalDate;
        }

        public void setPassengerArrivalStationId(int passengerArrivalStationId) {
            this.passengerArrivalStationId = passengerArrivalStationId;
        }

        public void setPassengerDepartureDate(String passengerDepartureDate) {
            this.passengerDepartureDate = passengerDepartureDate;
        }

        public void setPassengerDepartureStationId(int passengerDepartureStationId) {
            this.passengerDepartureStationId = passengerDepartureStationId;
        }

        public void setPromotionalInfo(PromotionalInfoBean promotionalInfo) {
            this.promotionalInfo = promotionalInfo;
        }

        public void setSpeed(SpeedBean speed) {
            this.speed = speed;
        }

        public void setTravelTime(int travelTime) {
            this.travelTime = travelTime;
        }

        /**
         * Simple id and name pair; ClassBean, ModelBean, SpeedBean and StationsBean have the same
         * shape.
         */
        public static class CategoryBean {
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

        /**
         * One car type available on the train. freeSeats defaults to 0 when never set.
         */
        public static class CarTypesBean {
            /**
             * Кількість свободних місць в вагоні
             */
            private int freeSeats;
            /**
             * id вагона
             */
            private int id;
            /**
             * Тип вагона
             */
            private String name;

            public int getFreeSeats() {
                return freeSeats;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setFreeSeats(int freeSeats) {
                this.freeSeats = freeSeats;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ClassBean {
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

        public static class ModelBean {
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

        /**
         * Prices are held as strings, so no rounding happens here; comparing or adding them needs
         * parsing first, for example with Double.parseDouble.
         */
        public static class PromotionalInfoBean {

            private String comment;
            private int id;

            private String maxPrice;
            private String minPrice;

            private String price;

            /**
             * Plain int count, 0 when never set.
             */
            private int ticketsCount;

            public String getComment() {
                return comment;
            }

            public int getId() {
                return id;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public String getPrice() {
                return price;
            }

            public int getTicketsCount() {
                return ticketsCount;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMaxPrice(String maxPrice) {
                this.maxPrice = maxPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTicketsCount(int ticketsCount) {
                this.ticketsCount = ticketsCount;
            }
        }

        public static class SpeedBean {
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
     * Station entry of the trip result: an int id with its display name.
     */
    public static class StationsBean {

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
