/*
 * Password request subtype holding an action and a password, both passed straight to the shared
 * base.
 */
package ua.renlalix.ap24v6.services.eds.create_password;

public final class ConfirmPasswordRequest extends PasswordRequest {
    public ConfirmPasswordRequest(String action, String password) {
        super(action, password);
    }
}
