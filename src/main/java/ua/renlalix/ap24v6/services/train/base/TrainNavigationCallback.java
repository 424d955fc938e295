/*
 * A one-argument callback for TrainTicketBaseFragment that ignores its argument and returns Unit
 * for every type. Type 0 passes X3.b(fragment) to d4.a. Any other type navigates that same
 * X3.b(fragment) result to the Train.home destination with a new TrainHomeArgs.
 */
package ua.renlalix.ap24v6.services.train.base;

import com.google.android.gms.internal.mlkit_vision_common.X3;
import com.google.android.gms.internal.mlkit_vision_common.d4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.train.train_navigation.Train;
import ua.renlalix.ap24v6.services.train.train_navigation.TrainHomeArgs;
import ua.renlalix.core.navigation.Navigation;

public final class TrainNavigationCallback implements Function1 {
    public final int type;
    public final TrainTicketBaseFragment fragment;

    public TrainNavigationCallback(TrainTicketBaseFragment trainTicketBaseFragment, int type) {
        this.type = type;
        this.fragment = trainTicketBaseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                d4.a(X3.b(this.fragment));
                return Unit.INSTANCE;
            default:
                Navigation.navigate(X3.b(this.fragment), Train.home, new TrainHomeArgs());
                return Unit.INSTANCE;
        }
    }
}
