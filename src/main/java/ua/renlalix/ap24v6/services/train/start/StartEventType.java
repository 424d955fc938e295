/*
 * Three fixed StartEvent instances with no fields, told apart only by identity.
 */
package ua.renlalix.ap24v6.services.train.start;

public final class StartEventType extends StartEvent {
    public static final StartEventType FIRST_INSTANCE = new StartEventType();
    public static final StartEventType SECOND_INSTANCE = new StartEventType();
    public static final StartEventType THIRD_INSTANCE = new StartEventType();
}
