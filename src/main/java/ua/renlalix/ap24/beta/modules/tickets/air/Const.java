/*
 * Endpoint paths and shared literals for air tickets; both search paths extend the base path.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

public class Const {

    public final static String AIR_TICKETS = "aviatickets";
    public final static String AIR_TICKETS_SEARCH_FLIGHTS = AIR_TICKETS + "/flights";
    public final static String AIR_TICKETS_SEARCH_ARCHIVE = AIR_TICKETS + "/archive";

    public final static String INVALID_SESSION = "INVALID_SESSION";

    public static final String DATE_FORMAT = "yyyy-MM-dd";
}
