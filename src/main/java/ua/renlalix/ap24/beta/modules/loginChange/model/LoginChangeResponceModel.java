/*
 * Exposes a ref and a message read-only. The class itself never assigns either field, so both stay
 * null unless they are filled some other way.
 */
package ua.renlalix.ap24.beta.modules.loginChange.model;

public class LoginChangeResponceModel {

    private String ref;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getRef() {
        return ref;
    }

}
