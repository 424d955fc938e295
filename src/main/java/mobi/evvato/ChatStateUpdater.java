package mobi.evvato;

import android.view.View;

import mobi.evvato.events.chat.ChatStateEvent;
import ua.renlalix.ap24.beta.apcore.Bus.BusEvent;

/** Shows the state of the open chat (who types) under the title; an empty state hides it. */
class ChatStateUpdater implements Runnable {

    final AcChat screen;
    final BusEvent event;

    ChatStateUpdater(AcChat screen, BusEvent event) {
        this.screen = screen;
        this.event = event;
    }

    @Override
    public void run() {
        ChatStateEvent state = (ChatStateEvent) event;
        if (screen.tvTypingMsg == null || !screen.getChatId().equals(state.getChatId())) {
            return;
        }
        boolean shown = state.getState() != null && state.getState().length() > 0;
        screen.tvTypingMsg.setText(shown ? state.getState() : "");
        screen.tvTypingMsg.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
