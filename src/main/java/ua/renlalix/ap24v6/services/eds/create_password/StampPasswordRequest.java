/*
 * Password request subtype that stores its action and password in the shared base.
 */
package ua.renlalix.ap24v6.services.eds.create_password;

public final class StampPasswordRequest extends PasswordRequest {
    public StampPasswordRequest(String action, String password) {
        super(action, password);
    }
}
