package ua.renlalix.ap24.beta;

/**
 * Services of {@link ServiceId} under the name the statements screen uses.
 */
public final class ServiceKeys {

    public static final ServiceId kopilka = ServiceId.kopilka;

    private ServiceKeys() {
    }
}
