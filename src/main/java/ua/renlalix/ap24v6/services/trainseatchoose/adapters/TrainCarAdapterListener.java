package ua.renlalix.ap24v6.services.trainseatchoose.adapters;

/**
 * Declares no methods. It serves as the listener type CarViewHolder stores.
 */
public interface TrainCarAdapterListener {
}
