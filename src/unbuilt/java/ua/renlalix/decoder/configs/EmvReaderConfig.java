/*
 * Extends SecureReaderConfig with an abstract source of track and ICC data that subclasses must
 * supply.
 */
package ua.renlalix.decoder.configs;

public abstract class EmvReaderConfig extends SecureReaderConfig {

	public interface EmvDataCallBack {
		String getTrack();

		String getIccData();
	}

	public abstract EmvDataCallBack getEmvDataCallBack();

}
