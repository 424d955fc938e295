package mobi.evvato;

import mobi.evvato.model.ChatMessage;

/** Shows our new message at the end of the list and keeps it in the chat's store. */
class MessageAppender implements Runnable {

    final AcChat screen;
    final ChatMessage msg;

    MessageAppender(AcChat screen, ChatMessage msg) {
        this.screen = screen;
        this.msg = msg;
    }

    @Override
    public void run() {
        screen.chatManager.addMessage(msg);
        if (screen.msgsAdapter != null) {
            screen.msgsAdapter.addMessage(msg);
            screen.lvMsgs.scrollToPosition(screen.msgsAdapter.getItemCount() - 1);
        }
    }
}
