package ua.renlalix.ap24.beta.apcore.fingerprint;

/**
 * Receives the password that a fingerprint unlocked.
 */
public interface AuthCallback {

    void onSuccessAuth(String password, String token);
}
