/*
 * Release-for-test backend environment: a shared RELEASE_FOR_TEST instance holding its API base
 * URL, and a toString that returns "RELEASE_FOR_TEST".
 */
package ua.renlalix.p24core.smartproxy;

/**
 * Release-for-test backend environment.
 */
public final class ReleaseForTestEnvironment extends ProxyEnvironment {

    public static final ReleaseForTestEnvironment RELEASE_FOR_TEST = new ReleaseForTestEnvironment("https://dev-mob.mobilebank.example/api/");

    public ReleaseForTestEnvironment(String url) {
        super(url);
    }

    @Override
    public String toString() {
        return "RELEASE_FOR_TEST";
    }
}
