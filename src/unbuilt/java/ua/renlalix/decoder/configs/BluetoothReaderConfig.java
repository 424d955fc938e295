/*
 * Declares the contract for an EMV reader reached over Bluetooth. Subclasses are given the
 * socket's input and output streams and a listener together with an rs232Version. They report card
 * events, entered amounts, disconnects and errors through EmvListener, and they pass online
 * status, TLV data and balance through ArpcCallBack.
 */
package ua.renlalix.decoder.configs;

import java.io.InputStream;
import java.io.OutputStream;

import ua.renlalix.decoder.EmvParams;

public abstract class BluetoothReaderConfig extends EmvReaderConfig {

	public interface ArpcListener {
		void onArpcSuccsess();

		void onArpcFailed();
	}

	public interface ArpcCallBack {
		void onArpcSend(boolean online, String tlvData, String openBalance, ArpcListener listener);
	}

	public interface EmvListener extends CardEventListener {
		void onEmvPayWithOutPin(EmvDataCallBack callBack);
		void onTransError(int errorCode, int errorMessageId, String errorMsg);
	}

	/**
	 * Package-private, so outside code sees these card events only through the public EmvListener
	 * that extends it.
	 */
	interface CardEventListener {

		void onDetectedCard();

		void onReinsertCardNeeded();

		void onPinNeeded();

		void onAmountIntroduced(String value);
		void onDisconnected();

		void socketClose();

	}

	public abstract void setBluetoothIO(InputStream inputStream, OutputStream outputStream);
	public abstract void setEmvListener(EmvListener emvListener, int rs232Version);
	public abstract ArpcCallBack getArpcCallBack();
	public abstract void setEmvParams(EmvParams params);


}
