/*
 * Declares the contract for an NFC EMV reader: subclasses get EmvParams, a listener and an IsoDep,
 * and report either track and ICC data or an error code and message.
 */
package ua.renlalix.decoder.configs;

import android.nfc.tech.IsoDep;

import ua.renlalix.decoder.EmvParams;

public abstract class NfcReaderConfig extends SecureReaderConfig {

	public interface EmvListener {
		void onTransSuccess(String track, String iccData);

		void onTransError(int code, int msgId, String msg);
	}

	public abstract void setEmvParams(EmvParams params);
	public abstract void setEmvListener(EmvListener listener, IsoDep isoDep);
}
