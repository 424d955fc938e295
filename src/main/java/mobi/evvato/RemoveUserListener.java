package mobi.evvato;

import mobi.evvato.model.ChatMember;

/** The members list asks to remove a member: the screen asks the user. */
public class RemoveUserListener {

    final AcChat screen;

    RemoveUserListener(AcChat screen) {
        this.screen = screen;
    }

    public void onRemove(ChatMember member) {
        screen.onRemoveUser(member);
    }
}
