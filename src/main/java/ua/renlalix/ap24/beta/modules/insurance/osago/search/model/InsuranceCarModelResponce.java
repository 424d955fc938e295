/*
 * Wraps a list of strings set once in the constructor; getBrands returns that same list, not a
 * copy, so changes made through it show here.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.search.model;

import java.util.List;

public final class InsuranceCarModelResponce {
    private final List<String> brands;

    public InsuranceCarModelResponce(List<String> brands) {
        super();
        this.brands = brands;
    }

    public final List<String> getBrands() {
        return this.brands;
    }
}
