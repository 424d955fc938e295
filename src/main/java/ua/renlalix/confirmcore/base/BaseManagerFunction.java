package ua.renlalix.confirmcore.base;

import kotlin.jvm.functions.Function1;

/**
 * actionId 0 expects a Long and 1 a String. Any other id passes the model to applyValue without a
 * cast.
 */
public final class BaseManagerFunction implements Function1 {
    public final int actionId;
    public final BaseManager manager;

    public BaseManagerFunction(BaseManager manager, int i) {
        this.actionId = i;
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object model) {
        switch (this.actionId) {
            case 0:
                return BaseManager.applyLong(this.manager, (Long) model);
            case 1:
                return BaseManager.applyString(this.manager, (String) model);
            default:
                return BaseManager.applyValue(this.manager, model);
        }
    }
}
