package mobi.evvato;

import android.view.View;

import java.util.List;

import mobi.evvato.events.ReadStatusEvent;
import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.ChatUser;
import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * Shows the chat's stored messages, if the screen still shows that chat. Messages of others that
 * were not read yet are marked read (status 3), stored and reported.
 */
class MessagesLoader implements Runnable {

    final AcChat screen;
    final List<ChatMessage> messages;
    final String chatId;

    MessagesLoader(AcChat screen, List<ChatMessage> messages, String chatId) {
        this.screen = screen;
        this.messages = messages;
        this.chatId = chatId;
    }

    @Override
    public void run() {
        if (chatId == null || !chatId.equals(screen.getChatId())) {
            return;
        }
        for (ChatMessage msg : messages) {
            if (msg.getStatus() < 3 && msg.getFrom() != null && !msg.getFrom().equals(ChatUser.selfId)) {
                msg.setStatus(3);
                screen.chatManager.updateMessage(msg);
                Bus.getInstance().post(new ReadStatusEvent(msg));
            }
        }
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                screen.msgsAdapter.setMessages(messages, screen.lvMsgs);
                screen.llNewMsgs.setVisibility(View.GONE);
            }
        });
        screen.hidePreloader();
    }
}
