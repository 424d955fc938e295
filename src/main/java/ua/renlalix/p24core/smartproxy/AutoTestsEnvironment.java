package ua.renlalix.p24core.smartproxy;

import unnamed.StringHelpers;

/**
 * Environment pointing at the local host; {@code port} is the local port to connect to.
 */
public final class AutoTestsEnvironment extends ProxyEnvironment {
    public AutoTestsEnvironment(String port) {
        super(StringHelpers.concatThreeStrings("https://127.0.0.1:", port, "/api/"));
    }

    @Override
    public String toString() {
        return "AUTO_TESTS";
    }
}
