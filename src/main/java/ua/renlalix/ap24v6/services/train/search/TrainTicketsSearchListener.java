package ua.renlalix.ap24v6.services.train.search;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface TrainTicketsSearchListener {
}
