/*
 * Abstract base with no members for start screen events; StartEventType extends it.
 */
package ua.renlalix.ap24v6.services.train.start;

public abstract class StartEvent {
}
