package ua.pb.socialApi;

/** Told whether a sign-in started without loading friends ended with a stored token. */
public interface AuthListener {
	void onAuthResult(boolean success);
}
