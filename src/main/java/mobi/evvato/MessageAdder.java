package mobi.evvato;

import mobi.evvato.events.ChatListChangedEvent;

/** Appends the event's message and scrolls to it. */
class MessageAdder implements Runnable {

    final AcChat screen;
    final ChatListChangedEvent event;

    MessageAdder(AcChat screen, ChatListChangedEvent event) {
        this.screen = screen;
        this.event = event;
    }

    @Override
    public void run() {
        screen.msgsAdapter.addMessage(event.getMessage());
        screen.lvMsgs.scrollToPosition(screen.msgsAdapter.getItemCount() - 1);
    }
}
