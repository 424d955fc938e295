/*
 * Mutable Serializable bean for a manual vehicle search: make, model, age, registration number,
 * vehicle type, region code and name, VIN and two flags. It shares the region, VIN, type and flag
 * fields with the deep search model, but calls the plate carRegNumber instead of carNumber and
 * adds make, model and age. All text values, age included, are plain strings that start as "", and
 * setters store any value without checks, null included.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.search.model;

import java.io.Serializable;

public final class InsuranceSearchModel implements Serializable {
    private String carMark = "";
    private String carModel = "";
    /**
     * Age is kept as text, so parsing it or checking its range is left to whoever reads it.
     */
    private String carAge = "";
    private String carRegNumber = "";
    /**
     * The only field with no initializer, so it is null until setCarType is called.
     */
    private InsuranceCarResponce.CarType carType;
    private String city = "";
    private String cityName = "";
    private String vin = "";
    /**
     * Both flags default to false.
     */
    private boolean oldMan;
    private boolean taxi;

    public InsuranceSearchModel() {
    }

    public final String getCarAge() {
        return this.carAge;
    }

    public final String getCarMark() {
        return this.carMark;
    }

    public final String getCarModel() {
        return this.carModel;
    }

    public final String getCarRegNumber() {
        return this.carRegNumber;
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

    public final void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public final void setCarMark(String carMark) {
        this.carMark = carMark;
    }

    public final void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public final void setCarRegNumber(String carRegNumber) {
        this.carRegNumber = carRegNumber;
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
