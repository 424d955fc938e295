/*
 * Declares the plate-number accessors that a pre-search model must provide.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.presearch;

public interface InsurancePreSearchContract$Model {
    String getCarNumber();

    void setCarNumber(String carNumber);
}
