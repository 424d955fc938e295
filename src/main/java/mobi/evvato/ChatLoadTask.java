package mobi.evvato;

import mobi.evvato.events.ChatLoadEvent;
import mobi.evvato.model.Chat;

/** The open chat was loaded: it is read again and its info and members shown. */
class ChatLoadTask implements Runnable {

    final AcChat screen;
    final ChatLoadEvent event;

    ChatLoadTask(AcChat screen, ChatLoadEvent event) {
        this.screen = screen;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.getChatId() == null || !event.getChatId().equalsIgnoreCase(screen.getChatId())) {
            return;
        }
        Chat chat = screen.chatManager.getChat(screen.getChatId(), true, true);
        if (chat != null) {
            screen.setChat(chat);
            new ChatInfoLoader(screen, chat).run();
        }
        screen.hidePreloader();
    }
}
