/*
 * Forwards each RxJava item to one of several targets, with the id fixing how the stored target is
 * cast and called. Most ids pass the item to the target's invoke; id 1 treats it as a Throwable
 * and hands its message to the pinger's logger chain.
 */
package ua.renlalix.core.connectionavailable;

import io.reactivex.functions.Consumer;

import ua.renlalix.ap24v6.services.transfer.TransferLambda;
import ua.renlalix.p24core.cards.repositories.CardsUpdateHandler;

public final class ResultConsumer implements Consumer {
    public final int id;
    public final Object target;

    public ResultConsumer(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object target = this.target;
        // Ids 2, 3 and 5 act the same, as do 7, 8 and any other unlisted id; a target of the wrong
        // class throws ClassCastException.
        switch (this.id) {
            case 0:
                ((ConnectionStateHandler) target).invoke(obj);
                return;
            case 1:
                ((ConnectionPinger) target).logger.t("j").v(((Throwable) obj).getMessage());
                return;
            case 2:
                ((PingPortHandler) target).invoke(obj);
                return;
            case 3:
                ((PingPortHandler) target).invoke(obj);
                return;
            case 4:
                ((RetryDelayFunction) target).invoke(obj);
                return;
            case 5:
                ((PingPortHandler) target).invoke(obj);
                return;
            case 6:
                ((TransferLambda) target).invoke(obj);
                return;
            case 7:
                ((CardsUpdateHandler) target).invoke(obj);
                return;
            case 8:
                ((CardsUpdateHandler) target).invoke(obj);
                return;
            default:
                ((CardsUpdateHandler) target).invoke(obj);
                return;
        }
    }
}
