/*
 * Empty abstract base type with no members; subclasses supply any event data.
 */
package ua.renlalix.ap24v6.services.eds.enter_password;

public abstract class EnterPasswordEvent {
}
