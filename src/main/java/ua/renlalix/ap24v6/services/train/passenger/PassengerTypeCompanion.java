/*
 * Empty holder class; PassengerType exposes one instance of it as Companion.
 */
package ua.renlalix.ap24v6.services.train.passenger;

public final class PassengerTypeCompanion {
}
