/*
 * Marker interface with no methods for train seat view listeners.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.views;

public interface TrainSeatViewListener {
}
