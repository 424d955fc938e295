package ua.renlalix.ap24.beta.modules.tickets.train.model;

import java.io.Serializable;
import java.util.List;

/**
 * One train with its cars, as the "trainInfo" action returns it in "data".
 */
public class TrainInfo implements Serializable {

    private String hash;
    private String number;
    private List<CarsBean> cars;

    public String getHash() {
        return hash;
    }

    public String getNumber() {
        return number;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    public static class CarsBean implements Serializable {
        private String hash;
        private String number;
        private int typeId;
        private int freeSeats;

        public String getHash() {
            return hash;
        }

        public String getNumber() {
            return number;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getFreeSeats() {
            return freeSeats;
        }
    }
}
