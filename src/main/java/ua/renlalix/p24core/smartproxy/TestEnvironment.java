/*
 * Test backend environment: a shared TEST instance holding its API base URL, and a toString that
 * returns "TEST".
 */
package ua.renlalix.p24core.smartproxy;

/**
 * Test backend environment.
 */
public final class TestEnvironment extends ProxyEnvironment {

    public static final TestEnvironment TEST = new TestEnvironment("https://next.test.mobilebank.example/api/");

    public TestEnvironment(String url) {
        super(url);
    }

    @Override
    public String toString() {
        return "TEST";
    }
}
