package mobi.evvato;

import android.content.DialogInterface;

import mobi.evvato.events.ChatsReloadEvent;
import mobi.evvato.storage.ChatStorage;
import ua.renlalix.ap24.beta.apcore.Bus;

/** Disconnects this device from the messenger: its data and sign-in are dropped. */
class DisableDevicesListener implements DialogInterface.OnClickListener {
    private final AcSettings activity;

    DisableDevicesListener(AcSettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatStorage.getInstance().clearAll();
        activity.preferences.edit().remove("is_auth").commit();
        Bus.getInstance().post(new ChatsReloadEvent());
        activity.finish();
    }
}
