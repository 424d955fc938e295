/*
 * Holds the inputs for a deep vehicle search as a mutable Serializable bean: region code and
 * display name, plate number, vehicle type, VIN and two boolean flags. String fields start as "",
 * so their getters return "" rather than null until set. Setters store whatever they get without
 * checks, so null can still be stored later.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch.model;

import java.io.Serializable;

import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarResponce;

public final class InsuranceDeepSearchModel implements Serializable {
    private String city = "";
    private String cityName = "";
    private String carNumber = "";
    /**
     * The only field with no initializer, so it stays null until setCarType is called, and callers
     * must check it before use.
     */
    private InsuranceCarResponce.CarType carType;
    private String vin = "";
    /**
     * Both flags default to false.
     */
    private boolean oldMan;
    private boolean taxi;

    public InsuranceDeepSearchModel() {
    }

    public final String getCarNumber() {
        return this.carNumber;
    }

    public final InsuranceCarResponce.CarType getCarType() {
        return this.carType;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final boolean getOldMan() {
        return this.oldMan;
    }

    public final boolean getTaxi() {
        return this.taxi;
    }

    public final String getVin() {
        return this.vin;
    }

    public final void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public final void setCarType(InsuranceCarResponce.CarType carType) {
        this.carType = carType;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setOldMan(boolean oldMan) {
        this.oldMan = oldMan;
    }

    public final void setTaxi(boolean taxi) {
        this.taxi = taxi;
    }

    public final void setVin(String vin) {
        this.vin = vin;
    }
}
