package mobi.evvato.util;

/** The name a user has before choosing one. */
public final class DefaultNameProvider {

    private static final String DEFAULT_NAME = "Anonymous";

    private DefaultNameProvider() {
    }

    public static String getDefaultName() {
        return DEFAULT_NAME;
    }
}
