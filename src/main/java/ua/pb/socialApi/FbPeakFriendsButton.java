/*
 * Implements the Facebook version of the friend-picker button. It builds the OAuth dialog URL,
 * accepts the code redirect, and reads the user's profile and friends from the Graph API.
 * getAuthUrl reopens the one-shot redirect guard, and onRedirect closes it and passes the code to
 * an AuthCodeTask on a new thread. loadProfile and getFriends both read the token stored under
 * defpref.fbtoken and record the user's prefixed id under defpref.fbid. Each person they parse is
 * also cached in shared preferences through parseUser.
 */
package ua.pb.socialApi;

import android.content.Context;
import android.util.AttributeSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class FbPeakFriendsButton extends SocialButton {
	/**
	 * Set once a code redirect is accepted, so later redirects are ignored and only one
	 * AuthCodeTask thread starts. It is reset when a new auth URL is built.
	 */
	private boolean handlingCode = false;
	public FbPeakFriendsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FbPeakFriendsButton(Context context, AuthListener authListener) {
		super(context, null);
		setAuthlistener(authListener);
	}

    /**
     * Maps one Graph user object to a SocialFriend and caches its fields under the prefixed id, so
     * id 123 becomes fb123 with keys such as fb123fbuname. The single picture URL fills all three
     * photo sizes.
     */
    private SocialFriend parseUser(JSONObject user) {
        String facebookId = "fb" + user.optString("id");
        String pic          = user.optJSONObject("picture").optJSONObject("data").optString("url");
        String name         = user.optString("name");
        String nickname     = user.optString("username");

        SocialFriend f = new SocialFriend();
        f.setId(facebookId);
        f.setName(name);
        f.setNickname(nickname);
        f.setNormalPhoto(pic);
        f.setBigPhoto(pic);
        f.setSquarePhoto(pic);

        prefs.edit().
            putString(facebookId + "fbuname", f.getName()).
            putString(facebookId + "fbnickname", f.getNickname()).
            putString(facebookId + "fbsquarephoto", f.getSquarePhoto()).
            putString(facebookId + "fbnormalphoto", f.getNormalPhoto()).
            putString(facebookId + "fbbigphoto", f.getBigPhoto())
            .commit();
        return f;
    }

    /**
     * Fetches only the signed-in user's profile, caches it and records its prefixed id. Any
     * network or JSON failure is printed and swallowed, with no result returned to the caller.
     */
    final void loadProfile()  {
        try {
            StringBuilder url = new StringBuilder();
            url.append("https://graph.facebook.com/");
            url.append("me?fields=").append(URLEncoder.encode("id,name,picture.type(normal),username", "UTF-8"));
            url.append("&access_token=").append(URLEncoder.encode(prefs.getString("defpref.fbtoken", ""), "UTF-8"));

            System.err.println("~~~~ req to fb graph: " + maskToken(url.toString()));
            HttpGet httpGet = new HttpGet(url.toString());
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity entity = httpResponse.getEntity();
            String resp = EntityUtils.toString(entity);
            httpClient.getConnectionManager().shutdown();
            System.err.println("~~~~ resp from fb graph: " + resp);

            JSONObject u = new JSONObject(resp);

        	SocialFriend sf = parseUser(u);
        	prefs.edit().putString("defpref.fbid", sf.getId()).commit();
        	
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
    private String getSettings() {
        return "";
    }

	@Override
	protected void onRedirect(String url, boolean loadFriends) {
		// Ignores anything but a successful code redirect to the app page. It also ignores every
		// redirect after the first one accepted since the last auth URL was built.
		if (url == null || !url.startsWith("https://apps.facebook.com/example_app/")
        || url.contains("error=") || !url.contains("code=") || handlingCode) return;

        String s = "code=";
		// The code is everything after the first code=, so a redirect ending in ?code=abc&state=1
		// yields abc&state=1.
		url = url.substring(url.indexOf(s) + s.length());

        try {
            // The flag is set before the dialogs are touched, so a dialog failure, which is only
            // printed, still blocks a second task.
            handlingCode = true;
            if(authDialog != null && authDialog.isShowing()) authDialog.dismiss();
            if(!progressDialog.isShowing()) progressDialog.show();
        } catch(Exception e){e.printStackTrace();}

        // The code and the loadFriends choice are handed to AuthCodeTask on a separate thread.
        new Thread(new AuthCodeTask(this, url, loadFriends)).start();
	}

	@Override
	protected String getAuthUrl() {
        String url = null;
        // Building a fresh URL reopens the redirect guard for the next sign-in.
        handlingCode = false;
        try {
            // The state parameter is the current time in milliseconds, and the scope is whatever
            // getSettings returns.
            url = "https://www.facebook.com/dialog/oauth?client_id=YOUR_FACEBOOK_APP_ID&scope="+getSettings()+"&redirect_uri="
                    + URLEncoder.encode("https://apps.facebook.com/example_app/", "UTF-8") + "&state=" + System.currentTimeMillis();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
		// Null is returned only if UTF-8 encoding throws.
		return url;
	}


	@Override
	protected ArrayList getFriends() {
		ArrayList friends = new ArrayList();

		try {
			StringBuilder url = new StringBuilder();
			url.append("https://graph.facebook.com/");

            // One request fetches the user's own profile plus a nested friends list with the same
            // fields for each friend.
            url.append("me?fields=").append(URLEncoder.encode("id,name,picture.type(normal),username,friends.fields(id,name,username,picture.type(normal))", "UTF-8"));
			url.append("&access_token=").append(URLEncoder.encode(prefs.getString("defpref.fbtoken", ""), "UTF-8"));

			System.err.println("~~~~ req to fb graph: " + maskToken(url.toString()));
			HttpGet httpGet = new HttpGet(url.toString());
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity entity = httpResponse.getEntity();
			String resp = EntityUtils.toString(entity);
			httpClient.getConnectionManager().shutdown();
			System.err.println("~~~~ resp from fb graph: " + resp);

			JSONObject u = new JSONObject(resp);

            SocialFriend sf = parseUser(u);
			prefs.edit().putString("defpref.fbid", sf.getId()).commit();

            // Each friend goes through parseUser, so every friend is cached in preferences as
            // well.
            JSONArray friendsArray = u.optJSONObject("friends").optJSONArray("data");
            for(int i = 0; i < friendsArray.length(); i++)
                friends.add(parseUser(friendsArray.getJSONObject(i)));

            return friends;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On a failure the list holds whatever friends were parsed before it, possibly none.
		return friends;
	}

	@Override
	protected int getIcon() {
		return Icons.fb;
	}

	@Override
	protected String getToken() {
		// The token is wiped once the stored expiry time has passed. With no expiry stored, the
		// default 0 is always in the past, so the token is cleared and an empty string is
		// returned.
		if(System.currentTimeMillis() > prefs.getLong("defpref.fbexpire", 0))
			prefs.edit().putString("defpref.fbtoken", "").commit();
		return prefs.getString("defpref.fbtoken", "");
	}

}
