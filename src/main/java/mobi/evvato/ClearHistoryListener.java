package mobi.evvato;

import android.content.DialogInterface;

import mobi.evvato.events.ChatsReloadEvent;
import mobi.evvato.storage.ChatStorage;
import mobi.evvato.tool.Tool;
import ua.renlalix.ap24.beta.apcore.Bus;

/** Deletes the whole message history. */
class ClearHistoryListener implements DialogInterface.OnClickListener {
    private final AcSettings activity;

    ClearHistoryListener(AcSettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatStorage.getInstance().clearHistory();
        Bus.getInstance().post(new ChatsReloadEvent());
        Tool.showToast(activity, activity.getString(ResString.success));
    }
}
