package ua.renlalix.ap24.beta.apcore;

/**
 * The requests of the PIN block service.
 */
public final class PinBlockRequests {

    private PinBlockRequests() {
    }

    /** The address that turns the PIN into a PIN block for the system and session key. */
    public static String create(String systemId, String pin, String sessionKey) {
        return Consts.PinBlockUrls.createPinBlockUrl(systemId, pin, sessionKey);
    }
}
