/*
 * Memberless marker interface; implementing types gain no behavior through it.
 */
package ua.renlalix.ap24v6.services.train.passenger;

public interface PassengerEvent {
}
