package ua.renlalix.ap24v6.services.trainseatchoose.adapters;

import ua.renlalix.ap24v6.services.trainseatchoose.models.CarDetailBean;

/**
 * The listener CarViewHolder stores: told when the user taps a car.
 */
public interface TrainCarAdapterListener {
    void onValueItemClick(CarDetailBean model);
}
