package mobi.evvato.tool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one action JSON. oper and type come from optString, so missing keys give empty strings.
 */
public class SendBarRenderer$Action {
	final SendBarRenderer this$0;

	private Map<String, Object> params;
	protected String oper;
	private JSONObject src;
	private String type;

	public SendBarRenderer$Action(SendBarRenderer sendBarRenderer,
			final JSONObject jo) {
		this$0 = sendBarRenderer;

		this.src = jo;
		this.oper = jo.optString("oper");
		this.type = jo.optString("type");
		final Iterator<String> keys = jo.keys();
		this.params = new HashMap<String, Object>();
		// Every key except "oper" becomes a string parameter
		while (keys.hasNext()) {
			// The check ignores case, so a key like "OPER" is dropped though never read as oper;
			// "type" stays.
			final String key = (String) keys.next();
			if ("oper".equalsIgnoreCase(key)) {
				continue;
			}
			try {
				this.params.put(key, jo.getString(key));
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getOper() {
		return this.oper;
	}

	/**
	 * This returns the live map, so puts by callers change this action.
	 */
	public Map<String, Object> getParams() {
		return this.params;
	}

	public JSONObject getSrc() {
		return this.src;
	}

	public String getType() {
		return this.type;
	}

	public void setParams(final Map<String, Object> params) {
		this.params = params;
	}
}
