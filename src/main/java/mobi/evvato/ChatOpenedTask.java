package mobi.evvato;

import java.util.List;

import mobi.evvato.model.ChatMessage;

/** The chat was opened elsewhere before this screen had its messages: they are loaded now. */
class ChatOpenedTask implements Runnable {

    final AcChat screen;

    ChatOpenedTask(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        List<ChatMessage> messages = screen.chatManager.getMessages(screen.getChatId(), 0L);
        new MessagesLoader(screen, messages, screen.getChatId()).run();
    }
}
