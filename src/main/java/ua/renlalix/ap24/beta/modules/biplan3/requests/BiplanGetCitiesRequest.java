/*
 * Holds a getCities lookup for a query string, always under the fixed parent code UA40773.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

public final class BiplanGetCitiesRequest extends BiplanBasePlacesRequest {
    private String queryString;

    public BiplanGetCitiesRequest(String queryString) {
        super("getCities", "UA40773");
        this.queryString = queryString;
    }
}
