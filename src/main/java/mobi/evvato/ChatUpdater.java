package mobi.evvato;

import android.widget.TextView;

import mobi.evvato.model.Chat;

/** The chat changed: it is read again and its title shown. */
class ChatUpdater implements Runnable {

    final AcChat screen;

    ChatUpdater(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Chat chat = screen.chatManager.getChat(screen.getChatId(), false, true);
        if (chat != null) {
            screen.setChat(chat);
            ((TextView) screen.findViewById(ResId.chat_info_name)).setText(screen.getChatTitle(chat));
        }
    }
}
