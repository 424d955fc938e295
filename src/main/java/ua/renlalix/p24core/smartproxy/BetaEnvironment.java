/*
 * Beta backend environment: a shared BETA instance holding its API base URL, and a toString that
 * returns "BETA".
 */
package ua.renlalix.p24core.smartproxy;

/**
 * Beta backend environment.
 */
public final class BetaEnvironment extends ProxyEnvironment {

    public static final BetaEnvironment BETA = new BetaEnvironment("https://next.beta.mobilebank.example/api/");

    public BetaEnvironment(String url) {
        super(url);
    }

    @Override
    public String toString() {
        return "BETA";
    }
}
