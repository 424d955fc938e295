package mobi.evvato.model;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.evvato.App;

/** Turns a chat user into the JSON that the send bar is built from. */
public final class ChatUserHelper {
    private ChatUserHelper() {}

    /** The user's bar (items, colours) when the user has one, else an empty bar. */
    public static JSONObject toJson(ChatUser user) {
        if (user != null && user.hasBar()) {
            try {
                return new JSONObject(user.getBar());
            } catch (JSONException e) {
                App.log(e);
            }
        }
        return new JSONObject();
    }
}
