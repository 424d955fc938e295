package ua.renlalix.ap24v6.services.train;

/**
 * Declares no methods.
 */
public interface TrainCallback {
}
