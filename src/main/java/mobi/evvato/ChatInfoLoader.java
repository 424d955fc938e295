package mobi.evvato;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mobi.evvato.model.Chat;
import mobi.evvato.model.ChatMember;
import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.ChatUser;

/**
 * Works out the chat's members (the companion of a private chat, else everyone who wrote in it;
 * we come last), shows them and the title, and builds the send bar once they are known.
 */
class ChatInfoLoader implements Runnable {

    final AcChat screen;
    final Chat chat;

    ChatInfoLoader(AcChat screen, Chat chat) {
        this.screen = screen;
        this.chat = chat;
    }

    @Override
    public void run() {
        Set<String> ids = new LinkedHashSet<>();
        if (chat.isPrivate()) {
            ids.add(chat.getCompanionId());
        } else {
            for (ChatMessage msg : screen.chatManager.getMessages(chat.getChatId(), 0L)) {
                if (msg.getFrom() != null && !msg.getFrom().equals(ChatUser.selfId)) {
                    ids.add(msg.getFrom());
                }
            }
        }
        ids.add(ChatUser.selfId);
        List<ChatMember> members = new ArrayList<>();
        for (String id : ids) {
            ChatUser user = screen.chatManager.getUser(id, true, 0);
            String name = user != null && user.getName() != null ? user.getName() : id;
            String type = user != null && user.isCompany() ? "company" : "user";
            members.add(new ChatMember(id, name, type));
        }
        screen.members = members;
        if (screen.contactsAdapter != null) {
            screen.contactsAdapter.setMembers(members);
        }
        screen.actionExecutor.setChatMembers(members);
        final String title = screen.getChatTitle(chat);
        screen.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TextView) screen.findViewById(ResId.chat_info_name)).setText(title);
            }
        });
        if (screen.sendBar == null) {
            screen.initSendBar();
        }
    }
}
