package mobi.evvato.tool;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobi.evvato.AcChat;
import mobi.evvato.App;
import mobi.evvato.model.ChatMember;
import mobi.evvato.model.ChatMessage;

/**
 * Runs the actions of the send bar and of the messages' buttons: each becomes an action message of
 * the chat, sent the way the screen sends its messages. In a company chat it is addressed to the
 * company member.
 */
public class ActionExecutor {

    private final AcChat screen;
    private final boolean company;
    private List<ChatMember> members = new ArrayList<>();
    private String chatId;

    public ActionExecutor(AcChat screen, boolean company) {
        this.screen = screen;
        this.company = company;
    }

    public void setChatMembers(List<ChatMember> members) {
        this.members = members == null ? new ArrayList<ChatMember>() : members;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void execute(String oper, Map<String, Object> params) {
        ChatMessage msg = new ChatMessage();
        msg.setChatId(chatId);
        JSONObject data = new JSONObject();
        try {
            data.put("oper", oper);
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    data.put(e.getKey(), e.getValue());
                }
            }
            if (company) {
                for (ChatMember m : members) {
                    if ("company".equalsIgnoreCase(m.getType())) {
                        data.put("to", m.getUserId());
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            App.log(e);
        }
        msg.setData(data);
        screen.sendTextMessage(msg);
    }
}
