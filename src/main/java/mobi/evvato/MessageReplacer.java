package mobi.evvato;

import mobi.evvato.events.ChatListChangedEvent;

/** The message known under the event's old id (a local one) takes its new form. */
class MessageReplacer implements Runnable {

    final AcChat screen;
    final ChatListChangedEvent event;

    MessageReplacer(AcChat screen, ChatListChangedEvent event) {
        this.screen = screen;
        this.event = event;
    }

    @Override
    public void run() {
        screen.msgsAdapter.updateMessage(event.getOldId(), event.getMessage());
    }
}
