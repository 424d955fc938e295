/*
 * Stores the action name a request carries; no accessor exposes it.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

public class BiplanBaseRequest {
    private String action;

    public BiplanBaseRequest(String action) {
        this.action = action;
    }
}
