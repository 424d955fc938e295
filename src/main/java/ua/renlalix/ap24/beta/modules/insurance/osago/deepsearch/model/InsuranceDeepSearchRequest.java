/*
 * Builds the request for the calculation call by passing the fixed action name "osgpo_calc" to the
 * base request, keeping vehicle type, region id and two flags in final fields set once here.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch.model;

import ua.renlalix.ap24.beta.modules.insurance.osago.InsuranceBaseRequest;

public final class InsuranceDeepSearchRequest extends InsuranceBaseRequest {
    private final boolean taxi;
    private final boolean privilege;
    private final String carType;
    private final String regId;

    /**
     * Both trailing parameters are boolean, so swapping privilege and taxi at a call site still
     * compiles.
     */
    public InsuranceDeepSearchRequest(String carType, String regId, boolean privilege, boolean taxi) {
        super("osgpo_calc");
        this.carType = carType;
        this.regId = regId;
        this.privilege = privilege;
        this.taxi = taxi;
    }
}
