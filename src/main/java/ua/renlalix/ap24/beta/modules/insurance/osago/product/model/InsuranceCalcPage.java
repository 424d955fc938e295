/*
 * Request for the calculation page data, sending action name "osgpo_calc_page_data" through the
 * base request and carrying one optional referral id.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.product.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.modules.insurance.osago.InsuranceBaseRequest;

public final class InsuranceCalcPage extends InsuranceBaseRequest {
    private final String referralId;

    public InsuranceCalcPage(String referralId) {
        super("osgpo_calc_page_data");
        this.referralId = referralId;
    }

    // Substitutes the default value for each argument flagged in the mask.
    public InsuranceCalcPage(String referralId, int mask, DefaultConstructorMarker marker) {
        // Here the default is null rather than "", so a request built with mask 1 or the no-arg
        // constructor has a null referralId.
        this((mask & 1) != 0 ? null : referralId);
    }

    public InsuranceCalcPage() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}
