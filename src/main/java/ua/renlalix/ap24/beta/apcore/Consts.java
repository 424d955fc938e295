/*
 * Static settings for the API: base URL, access settings, a request code, two Russian labels, and
 * a builder for the PIN-block service URL.
 */
package ua.renlalix.ap24.beta.apcore;

import org.json.JSONObject;

public class Consts {

	/**
	 * Activity request codes.
	 */
	public interface ActivityRequestCodes {
		int GOOGLE_SERVICES_UPDATE = 100;
	}

	/**
	 * Urls to access API
	 */
	public static class ApiUrls {
		public static String baseUrl = "https://napi.bank.example/iapi2/";
	}


	/**
	 * Settings to access API
	 */
	public static class ApiSettings {
		public static String apiKey = "YOUR_API_KEY";
		public static int retries = 3;
		public static int limit = 5;
	}

	public static class PinBlockUrls {
		/**
		 * Appends a JSON object with the keys systemid, pin and sessionid as the json query value;
		 * for example, ("a", "b", "c") gives json={"systemid":"a","pin":"b","sessionid":"c"}. If a
		 * put throws, the stack trace is printed and the URL is built from the fields added so
		 * far.
		 */
		public static String createPinBlockUrl(String systemid, String pin, String sessionId) {
			String url = "";

			JSONObject json = new JSONObject();

			try {
				json.put("systemid", systemid);
				json.put("pin", pin);
				json.put("sessionid", sessionId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			url = "https://pin.bank.example/pinblok/create?json=" + json.toString();

			return url;
		}
	}

	public static class Requests{
		public static String TRANSFERS = "Переводы";
		public static String ADD_CARD = "Добавить карту";
	}
}
