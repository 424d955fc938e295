package ua.renlalix.ap24.beta.apcore;

/**
 * Checks numbers that come from outside the app (deep links, scanned codes) before they are used.
 */
public final class ExternalUrlChecker {

    private ExternalUrlChecker() {
    }

    /** A phone number: 10 to 13 digits, with an optional leading "+" and separators. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.replaceAll("[\\s()-]", "").matches("\\+?\\d{10,13}");
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }
}
