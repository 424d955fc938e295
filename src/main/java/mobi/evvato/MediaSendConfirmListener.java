package mobi.evvato;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.evvato.events.NewMessageEvent;
import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.ChatUser;
import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * Sends the chosen file as a message of the given content type: shown at once with status 0, then
 * handed on as a new message. deletePath tells the sender that the file is a copy to remove after
 * upload.
 */
class MediaSendConfirmListener implements DialogInterface.OnClickListener {

    final AcChat screen;
    final String contentType;
    final String path;
    final boolean deletePath;

    MediaSendConfirmListener(AcChat screen, String contentType, String path, boolean deletePath) {
        this.screen = screen;
        this.contentType = contentType;
        this.path = path;
        this.deletePath = deletePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatMessage msg = new ChatMessage();
        long now = System.currentTimeMillis();
        msg.setId(String.valueOf(now));
        msg.setTime(now);
        msg.setChatId(screen.getChatId());
        msg.setType(contentType);
        msg.setFrom(ChatUser.selfId);
        msg.setFilePath(path);
        msg.setStatus(0);
        JSONObject data = new JSONObject();
        try {
            data.put("deletePath", deletePath);
        } catch (JSONException e) {
            App.log(e);
        }
        msg.setData(data);
        screen.runOnUiThread(new MessageAppender(screen, msg));
        Bus.getInstance().post(new NewMessageEvent(msg));
    }
}
