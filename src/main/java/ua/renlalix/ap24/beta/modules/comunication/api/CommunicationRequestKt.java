/*
 * Holds the path constant "notify" for communication requests.
 */
package ua.renlalix.ap24.beta.modules.comunication.api;

public final class CommunicationRequestKt {
    public static final String PATH_NOTIFY = "notify";
}
