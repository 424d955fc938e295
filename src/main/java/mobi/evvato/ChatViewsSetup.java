package mobi.evvato;

import android.view.View;
import android.widget.ImageView;

/** Binds the message list to its layout manager and adapter, and the chat icon to the screen. */
class ChatViewsSetup implements Runnable {

    final AcChat screen;

    ChatViewsSetup(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.lvMsgs.setLayoutManager(screen.mLayoutManager);
        screen.lvMsgs.setAdapter(screen.msgsAdapter);
        screen.ivIcon = (ImageView) screen.findViewById(ResId.chat_info_icon);
        screen.ivIcon.setOnClickListener(screen);
        screen.llNewMsgs.setVisibility(View.GONE);
    }
}
