package mobi.evvato.model;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.evvato.AcChat;
import mobi.evvato.App;

/** Makes the sender of a chat screen's text messages. */
public final class MessageSenderFactory {
    private MessageSenderFactory() {}

    /** Called with the message built from a request, ready to be sent by the screen. */
    public interface ResultCallback {
        void onMessage(ChatMessage message);
    }

    public interface MessageSender {
        void send(MessageRequest request);
    }

    /** A sender that builds a text message of the screen's chat and hands it to the callback. */
    public static MessageSender create(final AcChat screen, final ResultCallback callback) {
        return new MessageSender() {
            @Override
            public void send(MessageRequest request) {
                ChatMessage msg = new ChatMessage();
                msg.setChatId(screen.getChatId());
                JSONObject data = new JSONObject();
                try {
                    data.put("textMsg", request.getText());
                    data.put("name", request.getName());
                } catch (JSONException e) {
                    App.log(e);
                }
                msg.setData(data);
                callback.onMessage(msg);
            }
        };
    }
}
