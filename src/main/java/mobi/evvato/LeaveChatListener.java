package mobi.evvato;

import android.content.DialogInterface;

import mobi.evvato.events.ChatNotifyEvent;
import mobi.evvato.model.ChatMember;
import ua.renlalix.ap24.beta.apcore.Bus;

/** We leave the chat: it is told, its messages are removed here and the screen closes. */
class LeaveChatListener implements DialogInterface.OnClickListener {

    final AcChat screen;
    final ChatMember user;

    LeaveChatListener(AcChat screen, ChatMember user) {
        this.screen = screen;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bus.getInstance().post(new ChatNotifyEvent("ch", "l", user.getUserId(), null, screen.getChatId()));
        screen.chatManager.deleteChat(screen.getChatId());
        screen.returnToMain();
    }
}
