/*
 * Holds a shared log tag and the base service URL as constants.
 */
package ua.renlalix.ap24.beta.sdk;

public class NConst {

	public static final String TAG = "log_tag";
	public static final String URL_TEST = "http://203.0.113.10:9080/iapi2/";
}
