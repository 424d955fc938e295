/*
 * Abstract Serializable base type with no members; subclasses inherit serializability.
 */
package ua.renlalix.ap24v6.services.activity.navigation;

import java.io.Serializable;

public abstract class ActivityRoute implements Serializable {
}
