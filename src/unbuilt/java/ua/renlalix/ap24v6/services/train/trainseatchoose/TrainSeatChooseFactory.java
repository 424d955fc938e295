/*
 * Creation function for the seat-choice fragment. Each invoke builds a new object: for type 0, a
 * view model from the TrainSeatChooseData in the fragment's args; for any other type, a car
 * adapter bound to the fragment.
 */
package ua.renlalix.ap24v6.services.train.trainseatchoose;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.services.train.models.TrainSeatChooseData;
import ua.renlalix.ap24v6.services.trainseatchoose.TrainSeatChooseViewModel;
import ua.renlalix.ap24v6.services.trainseatchoose.adapters.CarAdapter;

public final class TrainSeatChooseFactory implements Function0 {
    // 0 creates the view model, anything else the car adapter
    public final int type;
    public final TrainSeatChooseFragment fragment;

    public TrainSeatChooseFactory(TrainSeatChooseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        TrainSeatChooseFragment fragment = this.fragment;
        switch (type) {
            case 0:
                // fragment.args.getValue() must hold TrainSeatChooseData, or the cast throws
                // ClassCastException.
                return new TrainSeatChooseViewModel((TrainSeatChooseData) fragment.args.getValue(), null, 2, null);
            default:
                return new CarAdapter(fragment);
        }
    }
}
