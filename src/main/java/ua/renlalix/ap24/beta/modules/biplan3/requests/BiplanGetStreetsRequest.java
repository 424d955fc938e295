/*
 * Holds a getStreets lookup for a query string within the given parent code, using the default
 * paging.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

public final class BiplanGetStreetsRequest extends BiplanBasePlacesRequest {
    private String queryString;

    public BiplanGetStreetsRequest(String queryString, String parent) {
        super("getStreets", parent);
        this.queryString = queryString;
    }
}
