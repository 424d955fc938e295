/*
 * Listener for a login outcome: success with a step and token, cancel, or failure.
 */
package ua.renlalix.auth.socialemail.facebook;

public interface FacebookLoginCallback {

    void onSuccess(int authStep, String token);

    void onCancel();

    void onFail(int authStep, Throwable throwable);
}
