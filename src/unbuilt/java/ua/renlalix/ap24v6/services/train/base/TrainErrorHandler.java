/*
 * Adapts two static error helpers of TrainTicketBaseViewModel into one-argument callbacks that
 * carry the action, flag and error manager the helpers need. Type 0 handles a Throwable; any other
 * type handles an ErrorManagerBuilder. The helper's result is returned unchanged.
 */
package ua.renlalix.ap24v6.services.train.base;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManager;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class TrainErrorHandler implements Function1 {
    public final int type;
    public final Function1 action;
    public final boolean flag;
    public final ErrorManager errorManager;

    public TrainErrorHandler(Function1 action, boolean flag, ErrorManager errorManager, int type) {
        this.type = type;
        this.action = action;
        this.flag = flag;
        this.errorManager = errorManager;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        ErrorManager errorManager = this.errorManager;
        Function1 action = this.action;
        boolean flag = this.flag;
        // Choosing a type that does not match the argument passed in throws ClassCastException at
        // the cast.
        switch (type) {
            case 0:
                return TrainTicketBaseViewModel.replaceWithSingleErrorThrowableAction(action, flag, errorManager, (Throwable) obj);
            default:
                return TrainTicketBaseViewModel.replaceWithSingleErrorAction(action, flag, errorManager, (ErrorManagerBuilder) obj);
        }
    }
}
