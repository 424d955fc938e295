package ua.pb.socialApi;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Trades the code from Facebook's OAuth redirect for an access token, stores it as
 * defpref.fbtoken with its end time (epoch milliseconds) as defpref.fbexpire, loads the profile,
 * then loads the friends or tells the AuthListener. Runs on its own thread.
 */
class AuthCodeTask implements Runnable {
	private final FbPeakFriendsButton button;
	private final String code;
	private final boolean loadFriends;

	AuthCodeTask(FbPeakFriendsButton button, String code, boolean loadFriends) {
		this.button = button;
		this.code = code;
		this.loadFriends = loadFriends;
	}

	@Override
	public void run() {
		boolean success = false;
		try {
			// client_id and redirect_uri must be those of FbPeakFriendsButton.getAuthUrl.
			String url = "https://graph.facebook.com/oauth/access_token?client_id=YOUR_FACEBOOK_APP_ID"
					+ "&client_secret=YOUR_FACEBOOK_APP_SECRET&redirect_uri="
					+ URLEncoder.encode("https://apps.facebook.com/example_app/", "UTF-8")
					+ "&code=" + URLEncoder.encode(code, "UTF-8");
			HttpResponse httpResponse = new DefaultHttpClient().execute(new HttpGet(url));
			String resp = EntityUtils.toString(httpResponse.getEntity());

			JSONObject json = new JSONObject(resp);
			String token = json.optString("access_token");
			if (token.length() > 0) {
				button.prefs.edit().putString("defpref.fbtoken", token)
						.putLong("defpref.fbexpire", System.currentTimeMillis() + json.optLong("expires_in") * 1000)
						.commit();
				button.loadProfile();
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		button.progressDialog.dismiss();

		if (success && loadFriends) {
			button.getFriendsList();
		} else if (button.authListener != null) {
			button.authListener.onAuthResult(success);
		}
	}
}
