package mobi.evvato;

import android.content.DialogInterface;

import mobi.evvato.events.ChatNotifyEvent;
import mobi.evvato.model.ChatMember;
import ua.renlalix.ap24.beta.apcore.Bus;

/** The member is removed from the chat: it is told, and the members list shows the rest. */
class RemoveUserConfirmListener implements DialogInterface.OnClickListener {

    final AcChat screen;
    final ChatMember user;

    RemoveUserConfirmListener(AcChat screen, ChatMember user) {
        this.screen = screen;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bus.getInstance().post(new ChatNotifyEvent("ch", "r", user.getUserId(), null, screen.getChatId()));
        screen.members.remove(user);
        screen.contactsAdapter.setMembers(screen.members);
        screen.actionExecutor.setChatMembers(screen.members);
    }
}
