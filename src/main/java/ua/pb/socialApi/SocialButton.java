/*
 * Base class for a button that, when clicked, either loads friends with a stored token or opens a
 * WebView sign-in dialog. Subclasses supply the auth URL, redirect handling, friend fetching, icon
 * and token. The base class owns the shared preferences, the progress and auth dialogs, and the
 * listeners, which subclasses reach through protected fields.
 */
package ua.pb.socialApi;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;

import java.util.ArrayList;

public abstract class SocialButton extends Button implements View.OnClickListener {

	protected ProgressDialog progressDialog;
	protected WebView webView;
	protected Dialog authDialog;
	protected AuthListener authListener;
	 FriendsListener friendsListener;
	private Activity activity;

	protected SharedPreferences prefs;

	public SocialButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
        // getIcon runs inside this constructor before subclass field initializers, so
        // implementations must not rely on instance state.
        setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().
            getDrawable(getIcon()), null, null, null);
		setText(Strings.chFriends);

        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getResources().
				getString(Strings.wait));
	}

	/**
	 * Returns this so the call can be chained.
	 */
	public SocialButton setFriendsListener(FriendsListener listener){
		friendsListener = listener;
		return this;
	}

    protected abstract void onRedirect(String url, boolean loadFriends);

    /**
     * Each call builds a fresh WebView and clears its cache and all cookies, so an earlier session
     * is not reused. getAuthUrl is called before the dialog is created, and the page is loaded
     * only after the dialog is shown.
     */
    public void startAuth(boolean loadFriends){
		webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.clearCache(true);
		webView.setWebViewClient(new AuthWebViewClient(this, loadFriends));
		CookieSyncManager.createInstance(getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();

		String url = getAuthUrl();

		authDialog = new Dialog(getContext());
        authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		authDialog.setContentView(webView);
		authDialog.show();

		webView.loadUrl(url);
		webView.requestFocus(View.FOCUS_DOWN);
	}

	public Activity getActivity(){
		// Without setActivity, the context must be an Activity, or the cast throws
		// ClassCastException.
		return activity != null ? activity : (Activity) getContext();
	}

	protected abstract String getAuthUrl();

	protected abstract ArrayList getFriends();

	protected void getFriendsList() {
		Activity a = getActivity();
		// The friends-list runnable runs on that activity's UI thread.
		a.runOnUiThread(new FriendsListRunnable(this, a));
	}

	protected abstract int getIcon();

	protected abstract String getToken();

	@Override
	public void onClick(View v) {
		// A non-empty token skips sign-in. Otherwise sign-in starts, with friends loading
		// afterwards.
		if (getToken().length() > 0) {
			getFriendsList();
			return;
		}
		startAuth(true);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	protected void setAuthlistener(AuthListener listener) {
		authListener = listener;
	}

	// Hides access token values so they do not end up in the log output
	protected static String maskToken(String text) {
		// For example, a?access_token=xyz&b=1 becomes a?access_token=***&b=1, and null passes
		// through unchanged.
		return text == null ? null : text.replaceAll("access_token=[^&]*", "access_token=***");
	}

	boolean singleSelect = false;
	public void setSingleFriendSelect(boolean b){
		singleSelect = b;
	}
	
}
