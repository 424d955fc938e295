/*
 * Immutable pair of action and password shared by every request subtype; neither value is checked,
 * so either may be null, as DefaultPasswordRequest shows.
 */
package ua.renlalix.ap24v6.services.eds.create_password;

public abstract class PasswordRequest {
    private final String action;
    private final String password;

    public PasswordRequest(String action, String password) {
        this.action = action;
        this.password = password;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getPassword() {
        return this.password;
    }
}
