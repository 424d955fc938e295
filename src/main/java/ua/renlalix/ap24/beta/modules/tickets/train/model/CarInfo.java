package ua.renlalix.ap24.beta.modules.tickets.train.model;

import java.io.Serializable;
import java.util.List;

/**
 * One car of a train with its free seats, as the "carInfo" action returns it in "data".
 */
public class CarInfo implements Serializable {

    private TrainBean train;
    private CarBean car;
    private List<SeatsBean> seats;

    public TrainBean getTrain() {
        return train;
    }

    public CarBean getCar() {
        return car;
    }

    public List<SeatsBean> getSeats() {
        return seats;
    }

    public static class TrainBean implements Serializable {
        private String number;
        private String passengerDepartureDate;
        private String passengerArrivalDate;
        private PassengerDepartureStationBean passengerDepartureStation;
        private PassengerArrivalStationBean passengerArrivalStation;
        private DepartureStationBean departureStation;
        private ArrivalStationBean arrivalStation;

        public String getNumber() {
            return number;
        }

        public String getPassengerDepartureDate() {
            return passengerDepartureDate;
        }

        public String getPassengerArrivalDate() {
            return passengerArrivalDate;
        }

        public PassengerDepartureStationBean getPassengerDepartureStation() {
            return passengerDepartureStation;
        }

        public PassengerArrivalStationBean getPassengerArrivalStation() {
            return passengerArrivalStation;
        }

        public DepartureStationBean getDepartureStation() {
            return departureStation;
        }

        public ArrivalStationBean getArrivalStation() {
            return arrivalStation;
        }

        public static class StationBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class PassengerDepartureStationBean extends StationBean {
        }

        public static class PassengerArrivalStationBean extends StationBean {
        }

        public static class DepartureStationBean extends StationBean {
        }

        public static class ArrivalStationBean extends StationBean {
        }
    }

    public static class CarBean implements Serializable {
        private String hash;
        private String number;
        private double price;
        private double bedPrice;
        private SchemaBean schema;
        private List<ServicesBean> services;

        public String getHash() {
            return hash;
        }

        public String getNumber() {
            return number;
        }

        public double getPrice() {
            return price;
        }

        public double getBedPrice() {
            return bedPrice;
        }

        public SchemaBean getSchema() {
            return schema;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        public static class SchemaBean implements Serializable {
            private int id;
            private String name;
            private String urlSVG;

            public int getId() {
                return id;
            }

            public String getUrlSVG() {
                return urlSVG;
            }
        }

        public static class ServicesBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class SeatsBean implements Serializable {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
