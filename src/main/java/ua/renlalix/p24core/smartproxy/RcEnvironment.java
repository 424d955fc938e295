/*
 * Release-candidate backend environment: a shared RC instance holding its API base URL, and a
 * toString that returns "RC".
 */
package ua.renlalix.p24core.smartproxy;

/**
 * Release-candidate backend environment.
 */
public final class RcEnvironment extends ProxyEnvironment {

    public static final RcEnvironment RC = new RcEnvironment("https://next.rc.mobilebank.example/api/");

    public RcEnvironment(String url) {
        super(url);
    }

    @Override
    public String toString() {
        return "RC";
    }
}
