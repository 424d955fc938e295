/*
 * Password request subtype that hands its action and password unchanged to the shared base.
 */
package ua.renlalix.ap24v6.services.eds.create_password;

public final class ApprovePasswordRequest extends PasswordRequest {
    public ApprovePasswordRequest(String action, String password) {
        super(action, password);
    }
}
