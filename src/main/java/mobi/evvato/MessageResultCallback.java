package mobi.evvato;

import mobi.evvato.model.ChatMessage;
import mobi.evvato.model.MessageSenderFactory;

/** Sends the message that the sender built, as the screen sends its text messages. */
class MessageResultCallback implements MessageSenderFactory.ResultCallback {

    final AcChat screen;

    MessageResultCallback(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void onMessage(ChatMessage message) {
        screen.sendTextMessage(message);
    }
}
