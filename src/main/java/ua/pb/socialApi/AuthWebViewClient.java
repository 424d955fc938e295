package ua.pb.socialApi;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands every page the auth WebView starts loading to the button, which picks out its redirect.
 * onRedirect runs on a worker thread, since the buttons send their network requests from it.
 */
class AuthWebViewClient extends WebViewClient {
	private final SocialButton button;
	private final boolean loadFriends;

	AuthWebViewClient(SocialButton button, boolean loadFriends) {
		this.button = button;
		this.loadFriends = loadFriends;
	}

	@Override
	public void onPageStarted(WebView view, final String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		new Thread(new Runnable() {
			@Override
			public void run() {
				button.onRedirect(url, loadFriends);
			}
		}).start();
	}
}
