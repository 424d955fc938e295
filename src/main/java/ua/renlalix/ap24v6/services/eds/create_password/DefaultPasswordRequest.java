/*
 * Base for password requests that carry neither an action nor a password, so both stay null.
 */
package ua.renlalix.ap24v6.services.eds.create_password;

public abstract class DefaultPasswordRequest extends PasswordRequest {
    protected DefaultPasswordRequest() {
        super(null, null);
    }
}
