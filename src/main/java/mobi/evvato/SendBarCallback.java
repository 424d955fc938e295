package mobi.evvato;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import mobi.evvato.events.ChatNotifyEvent;
import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.ChatUser;
import mobi.evvato.tool.SendBarRenderer;
import ua.renlalix.ap24.beta.apcore.Bus;

/** What the chat's send bar asks of the screen: send a text, tell that we type, run an action. */
class SendBarCallback implements SendBarRenderer.BarListener {

    final AcChat screen;

    SendBarCallback(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void doAction(String oper, Map<String, Object> params) {
        screen.actionExecutor.execute(oper, params);
    }

    /** Blank text is not sent. */
    @Override
    public void doSend(String text) {
        if (text == null || text.trim().length() == 0) {
            return;
        }
        ChatMessage msg = new ChatMessage();
        msg.setChatId(screen.getChatId());
        JSONObject data = new JSONObject();
        try {
            data.put("textMsg", text);
        } catch (JSONException e) {
            App.log(e);
        }
        msg.setData(data);
        screen.sendTextMessage(msg);
    }

    @Override
    public void doTyping(String text) {
        Bus.getInstance().post(new ChatNotifyEvent("ch", "t", ChatUser.selfId, null, screen.getChatId()));
    }
}
