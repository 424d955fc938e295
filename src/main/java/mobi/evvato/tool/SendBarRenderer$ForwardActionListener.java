package mobi.evvato.tool;

import org.json.JSONArray;

public interface SendBarRenderer$ForwardActionListener {
	/**
	 * Receives an id together with its JSON array of data to forward.
	 */
	void onForward(String id, JSONArray data);
}
