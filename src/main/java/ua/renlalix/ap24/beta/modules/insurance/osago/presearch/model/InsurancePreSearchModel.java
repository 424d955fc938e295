/*
 * Implements the pre-search contract with a mutable plate number that starts as "", plus two
 * boolean flags, isOldMan and isTaxi, that default to false. Only the plate accessors come from
 * the interface, so the flag accessors are reachable only through this concrete type.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.presearch.model;

import ua.renlalix.ap24.beta.modules.insurance.osago.presearch.InsurancePreSearchContract$Model;

public final class InsurancePreSearchModel implements InsurancePreSearchContract$Model {
    private String carNumber = "";
    private boolean isOldMan;
    private boolean isTaxi;

    public InsurancePreSearchModel() {
    }

    @Override
    public String getCarNumber() {
        return this.carNumber;
    }

    public final boolean isOldMan() {
        return this.isOldMan;
    }

    public final boolean isTaxi() {
        return this.isTaxi;
    }

    @Override
    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public final void setOldMan(boolean isOldMan) {
        this.isOldMan = isOldMan;
    }

    public final void setTaxi(boolean isTaxi) {
        this.isTaxi = isTaxi;
    }
}
