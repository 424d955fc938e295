/*
 * Request for the vehicle info lookup by registration number, sending action name
 * "osgpo_auto_info" through the base request; when the number is omitted it defaults to "".
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.presearch.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.modules.insurance.osago.InsuranceBaseRequest;

public final class InsurancePreSearchRequest extends InsuranceBaseRequest {
    private String regNumber;

    public InsurancePreSearchRequest(String regNumber) {
        super("osgpo_auto_info");
        this.regNumber = regNumber;
    }

    // Substitutes the default value for each argument flagged in the mask.
    public InsurancePreSearchRequest(String regNumber, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is the only flag: with mask 1 the passed regNumber is ignored and "" is used, with
        // mask 0 it is kept as given.
        this((mask & 1) != 0 ? "" : regNumber);
    }

    public InsurancePreSearchRequest() {
        // Mask 1 discards the null argument, so a request built this way carries "" as its number.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}
