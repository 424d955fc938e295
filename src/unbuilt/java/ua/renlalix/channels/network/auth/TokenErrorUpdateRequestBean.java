/*
 * Request body carrying a single error message text, which only the constructor sets.
 */
package ua.renlalix.channels.network.auth;

public class TokenErrorUpdateRequestBean {

    private String errorMessage;

    public TokenErrorUpdateRequestBean(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
