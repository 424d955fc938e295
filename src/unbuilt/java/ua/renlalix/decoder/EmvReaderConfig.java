/*
 * Abstract secure config that adds EMV parameters, an EMV listener and a PIN-read notification.
 * Its nested interfaces form a callback chain: EmvListener receives an EmvConfirmer on a PIN
 * request, confirm takes a PinCallback, and a successful PIN supplies an ArpcCallBack whose
 * onArpcSend reports through an ArpcListener.
 */
package ua.renlalix.decoder;

import ua.renlalix.decoder.configs.SecureReaderConfig;

public abstract class EmvReaderConfig extends SecureReaderConfig {

    public abstract void setEmvParams(EmvParams params);

    public abstract void setEmvListener(EmvListener listener);

    public abstract void notifyReadPin();

    public interface ArpcCallBack {
        void onArpcSend(String data, ArpcListener listener);
    }

    public interface ArpcListener {
        void onArpcSuccsess();

        void onArpcFailed();
    }

    public interface EmvConfirmer {

        void isCkeckCard(boolean isCorrect);
        void confirm(String pan, PinCallback callback);
    }

    public interface EmvListener {
        void onEmvRequestPin(EmvConfirmer confirmer);
        void onEmvTimeout();
    }

    public interface PinCallback {
        void onPinSuccess(String pinWithBlock, String pan, ArpcCallBack arpcListener);
        void onPinFailed();
    }

}
