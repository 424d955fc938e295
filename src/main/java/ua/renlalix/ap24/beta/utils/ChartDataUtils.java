package ua.renlalix.ap24.beta.utils;

/** The codes of charts: "chart_P24" followed by the chart's data. */
public final class ChartDataUtils {
    private static final String PREFIX = "chart_P24";

    private ChartDataUtils() {
    }

    /** The data after the prefix and its separator: "chart_P24:abc" gives "abc". */
    public static String extractData(String code) {
        String data = code.startsWith(PREFIX) ? code.substring(PREFIX.length()) : code;
        return data.startsWith(":") || data.startsWith("_") ? data.substring(1) : data;
    }
}
