/*
 * RxJava Action that finishes a BroadcastReceiver's PendingResult when run, so a receiver that
 * called goAsync can end its broadcast once the asynchronous work completes.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer;

import android.content.BroadcastReceiver;

import io.reactivex.functions.Action;

public final class PendingResultFinisher implements Action {

    public final int resultType;
    public final BroadcastReceiver.PendingResult pendingResult;

    public PendingResultFinisher(BroadcastReceiver.PendingResult pendingResult, int resultType) {
        this.resultType = resultType;
        this.pendingResult = pendingResult;
    }

    @Override
    public void run() {
        // Each resultType value, 0 or any other, calls finish(), which ends the broadcast held by
        // pendingResult.
        switch (resultType) {
            case 0:
                pendingResult.finish();
                break;
            default:
                pendingResult.finish();
                break;
        }
    }
}
