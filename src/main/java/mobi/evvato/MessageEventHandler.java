package mobi.evvato;

import mobi.evvato.events.MessageEvent;

/** A message of this chat changed (its status, its data): the list shows the new state. */
class MessageEventHandler implements Runnable {

    final AcChat screen;
    final MessageEvent event;

    MessageEventHandler(AcChat screen, MessageEvent event) {
        this.screen = screen;
        this.event = event;
    }

    @Override
    public void run() {
        if (screen.msgsAdapter != null && event.getMessage() != null
                && screen.getChatId().equals(event.getMessage().getChatId())) {
            screen.msgsAdapter.updateMessage(event.getMessage().getMessageId(), event.getMessage());
        }
    }
}
