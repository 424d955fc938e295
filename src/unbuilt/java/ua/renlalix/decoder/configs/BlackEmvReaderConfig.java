/*
 * Declares the callback contract for an EMV flow with a PIN step. An EmvListener either gets an
 * EmvConfirmer to call with the PIN or gets card data directly for payment without a PIN. The
 * confirmer reports through PinCallback, and the ARPC string is sent through ArpcCallBack, whose
 * result comes back on ArpcListener.
 */
package ua.renlalix.decoder.configs;

import ua.renlalix.decoder.EmvParams;

public abstract class BlackEmvReaderConfig extends EmvReaderConfig {


	public interface EmvConfirmer {
		void confirm(String pin, PinCallback pinCallback);
	}

	public interface PinCallback {
		void onPinSuccess(EmvDataCallBack callback);

		void onPinFailed();

		void onNotChip();
	}

	public interface ArpcListener {

		void onArpcSuccsess();

		void onArpcFailed();
	}

	public interface ArpcCallBack {
		void onArpcSend(String arpc, ArpcListener listener);
	}


	public interface EmvListener {
		void onEmvRequestPin(EmvConfirmer emvConfirmer);

		void onEmvPayWithOutPin(EmvDataCallBack callBack);

		void noReader();
		void onEmvTimeout();
	}

	public abstract void startingEmv();
	public abstract void notifyReadPin();
	public abstract void setEmvListener(EmvListener emvListener);
	public abstract ArpcCallBack getArpcCallBack();
	public abstract void setEmvParams(EmvParams params);
}
