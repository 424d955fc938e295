/*
 * Implements the VK version of the friend-picker button with the implicit token flow, in which the
 * token comes back in the blank-page redirect URL. onRedirect parses the token and user id from
 * that redirect and stores them. It then caches the user's own profile and either loads friends or
 * reports to the auth listener. getFriends reuses the stored token and id; if the API answers with
 * an error, it clears the token and restarts sign-in on the UI thread.
 */
package ua.pb.socialApi;

import android.content.Context;
import android.util.AttributeSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class VkPeakFriendsButton extends SocialButton {

	public VkPeakFriendsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public VkPeakFriendsButton(Context context, AuthListener authListener) {
		super(context, null);
		setAuthlistener(authListener);
	}

	/**
	 * Returns group 1 of the first match of regex in url, or null when nothing matches. The
	 * pattern is compiled on every call.
	 */
	private String extractParam(String url, String regex) {
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(url);
		String ret = null;
		if (m.find()) {
			MatchResult result = m.toMatchResult();
			ret = result.group(1);
		}
		return ret;
	}

	private String[] parseRedirect(String url) throws Exception {
		// The lazy match stops at the next &, so a token is found only when another parameter
		// follows it; a token at the very end of the URL yields null.
		String token = extractParam(url, "access_token=(.*?)&");
		System.err.println(maskToken("access_token=" + token));
		String uid = extractParam(url, "user_id=(\\d*)");
		System.err.println("user_id=" + uid);
		// For ...#access_token=abc&expires_in=0&user_id=42 this returns {abc, 42}. A missing or
		// empty token or id throws, which onRedirect turns into a failed auth result.
		if (uid == null || uid.length() == 0 || token == null
				|| token.length() == 0)
			throw new Exception("Failed to parse redirect url " + url);
		return new String[] { token, uid };
	}
    private String getSettings() {
        // The scope is sent as the decimal sum, 4103.
        return Integer.toString(4096 + 4 + 2 + 1);
    }

	@Override
	protected void onRedirect(String url, boolean loadFriends) {
		try {
            System.err.println("url=" + maskToken(url));
			// Redirects other than the blank page, and error redirects, are ignored without
			// calling any listener.
			if (url == null || !url.startsWith("https://oauth.vk.com/blank.html")
            || url.contains("error=")) return;
			String[] parsed = parseRedirect(url);

			// The vk prefix keeps VK ids apart from Facebook ones in preference keys, so uid 42 is
			// stored as vk42.
			String vkUid = "vk"+parsed[1];
			prefs.edit().putString("defpref.vktoken", parsed[0]).
                    putString("defpref.vkid", vkUid).commit();

            StringBuilder u = new StringBuilder();
            u.append("https://api.vk.com/method/").append("users.get?uids=").append(parsed[1]);
            u.append("&fields=").append(
                URLEncoder.encode("uid,first_name,last_name,nickname,sex,bdate,photo,photo_medium,photo_big", "UTF-8"));
            // The token is read back from preferences right after being written there.
            u.append("&access_token=").append(URLEncoder.encode(
                prefs.getString("defpref.vktoken", ""), "UTF-8"));


            HttpGet httpGet = new HttpGet(u.toString());
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity entity = httpResponse.getEntity();
            String resp = EntityUtils.toString(entity);
            httpClient.getConnectionManager().shutdown();
			System.err.println("~~~~ resp from vk: " + resp);


            JSONObject respObj = new JSONObject(resp);
            // An error response only skips caching the profile; sign-in still completes below.
            if (!respObj.has("error")){
                JSONArray friendsJson = respObj.getJSONArray("response");
                // Only the first entry is read, since a single uid was requested.
                JSONObject user = friendsJson.getJSONObject(0);
                String name = user.optString("first_name") +" "+user.optString("last_name");

                prefs.edit().
                        putString(vkUid + "vkuname" , name).
                        putString(vkUid + "vknickname", user.optString("nickname")).
                        putString(vkUid + "vksquarephoto" , user.optString("photo")).
                        putString(vkUid + "vknormalphoto", user.optString("photo_medium")).
                        putString(vkUid + "vkbigphoto", user.optString("photo_big")).
                        commit();
            }

            // The dialog is closed only after the profile request, so it stays open while that
            // request runs.
            if(authDialog != null && authDialog.isShowing()) authDialog.dismiss();

            // When loadFriends is false, authListener must be non-null; only the AuthListener
            // constructor sets it.
            if(loadFriends) {
                getFriendsList();
            }else {
                authListener.onAuthResult(true);
            }
		} catch (Exception e) {
			e.printStackTrace();
            // Any parse, network or JSON failure reports false, but only when a listener was set.
            if (authListener != null) authListener.onAuthResult(false);
		}

    }

	@Override
	protected String getAuthUrl() {
		String url = null;
		try {
			url = "https://oauth.vk.com/authorize?client_id=YOUR_VK_APP_ID&display=touch&scope="+
                    getSettings()+"&redirect_uri="
					+ URLEncoder.encode("https://oauth.vk.com/blank.html", "UTF-8")
					+ "&response_type=token";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	@Override
	protected ArrayList getFriends() {
		ArrayList friends = new ArrayList();

		try {
			StringBuilder u = new StringBuilder();
			u.append("https://api.vk.com/method/");
            String userId = prefs.getString("defpref.vkid", "");
            // Stored ids carry the vk prefix, so vk42 is sent as 42.
            if(userId.startsWith("vk")) userId = userId.substring(2);
			u.append("friends.get?uid=").append(userId);
			u.append("&fields=").append(
					URLEncoder.encode("uid,first_name,last_name,nickname,sex,bdate,photo,photo_medium,photo_big", "UTF-8"));
			u.append("&order=").append("hints");
			u.append("&access_token=").append(
					URLEncoder.encode(		
							prefs.getString("defpref.vktoken", ""), "UTF-8"));

			HttpGet httpGet = new HttpGet(u.toString());
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity entity = httpResponse.getEntity();
			String resp = EntityUtils.toString(entity);
			httpClient.getConnectionManager().shutdown();

            System.err.println("~~~~ resp from vk: " + resp);

			JSONObject json = new JSONObject(resp);
			if(json.has("error")){
				// Clearing the token makes getToken return empty, so later clicks also go through
				// sign-in, and this call returns an empty list.
				prefs.edit().putString("defpref.vktoken", "").commit();
				// getFriends runs on a worker thread; the auth WebView must be made on the UI thread.
				post(new Runnable() { public void run() { startAuth(true); } });
			}else{
				JSONArray friendsJson = json.getJSONArray("response");

				for(int i=0; i<friendsJson.length(); i++){
					JSONObject jop = friendsJson.optJSONObject(i);
					SocialFriend sf = new SocialFriend();
					// Each friend is cached under its prefixed id with the same key suffixes as
					// the signed-in user's profile.
					sf.setId("vk" + jop.optString("uid"));
					sf.setName(jop.optString("first_name") + " "+
							jop.optString("last_name"));
					sf.setNickname(jop.optString("nickname"));
                    sf.setSex(jop.optString("sex"));
					sf.setSquarePhoto(jop.optString("photo"));

                    sf.setNormalPhoto(jop.optString("photo_medium"));
					sf.setBigPhoto(jop.optString("photo_big"));

					String id = sf.getId();
					prefs.edit().
						putString(id + "vkuname", sf.getName()).
						putString(id + "vknickname", sf.getNickname()).
						putString(id + "vksquarephoto", sf.getSquarePhoto()).
						putString(id + "vknormalphoto", sf.getNormalPhoto()).
						putString(id + "vkbigphoto", sf.getBigPhoto()).
					commit();
					friends.add(sf);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// After an exception the list holds the friends added before it.
		return friends;
	}

	@Override
	protected int getIcon() {
		return Icons.vk;
	}

	@Override
	protected String getToken() {
		// Unlike the Facebook button, no expiry is checked; a stored token counts until an API
		// error clears it.
		return prefs.getString("defpref.vktoken", "");
	}

}
