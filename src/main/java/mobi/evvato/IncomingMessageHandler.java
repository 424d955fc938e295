package mobi.evvato;

import mobi.evvato.events.ContactsChangedEvent;

/** Shows a message that came for the open chat at the end of the list. */
class IncomingMessageHandler implements Runnable {

    final AcChat screen;
    final ContactsChangedEvent event;

    IncomingMessageHandler(AcChat screen, ContactsChangedEvent event) {
        this.screen = screen;
        this.event = event;
    }

    @Override
    public void run() {
        if (screen.msgsAdapter != null) {
            screen.msgsAdapter.updateMessage(event.getMessage().getMessageId(), event.getMessage());
            screen.lvMsgs.scrollToPosition(screen.msgsAdapter.getItemCount() - 1);
        }
    }
}
