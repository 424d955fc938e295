package ua.renlalix.ap24v6.flutterbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.wallet.WalletFragment;

public final class FlutterFunction0Adapter implements Function0 {
    public final Function0 function;
    public final int switching_field;

    public FlutterFunction0Adapter(Function0 function, int i2) {
        this.switching_field = i2;
        this.function = function;
    }

    /**
     * The WalletFragment argument only selects mode 4 and is not stored.
     */
    public FlutterFunction0Adapter(Function0 function, WalletFragment walletFragment) {
        this.switching_field = 4;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 callback = this.function;
        // Modes 0 and 1 return whatever the callback returns. Modes 2–4 invoke the callback and
        // return Unit. Only the default mode accepts a null callback; the other modes dereference
        // it directly.
        switch (this.switching_field) {
            case 0:
            case 1:
                return callback.invoke();
            case 2:
                callback.invoke();
                return unit;
            case 3:
                callback.invoke();
                return unit;
            case 4:
                callback.invoke();
                return unit;
            default:
                if (callback != null) {
                    callback.invoke();
                }
                return unit;
        }
    }
}
