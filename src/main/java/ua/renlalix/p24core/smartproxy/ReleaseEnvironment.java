/*
 * Production backend environment: a shared RELEASE instance holding its API base URL, and a
 * toString that returns "RELEASE".
 */
package ua.renlalix.p24core.smartproxy;

/**
 * Production backend environment.
 */
public final class ReleaseEnvironment extends ProxyEnvironment {

    public static final ReleaseEnvironment RELEASE = new ReleaseEnvironment("https://mob1.mobilebank.example/api/");

    public ReleaseEnvironment(String url) {
        super(url);
    }

    @Override
    public String toString() {
        return "RELEASE";
    }
}
