/*
 * Declares device-side commands, each started with its inputs and read through an Observable of
 * Notification, which delivers every value, error or completion as an ordinary item.
 */
package ua.renlalix.tapandpay;

import io.reactivex.Notification;
import io.reactivex.Observable;

public interface Device {

    interface GetPushTokenizeDataCommand {
        void start(String opcStr, String tspStr, String pan_short, String pan_SHA256);
        Observable<Notification<PushTokenizeData>> dataObservable();
    }

    interface GetActivationDataCommand {
        void start(String pan, String cardName);
        Observable<Notification<String>> dataObservable();
    }

    GetPushTokenizeDataCommand getPushTokenizeDataCommand();
    GetActivationDataCommand getActivationDataCommand();
}
