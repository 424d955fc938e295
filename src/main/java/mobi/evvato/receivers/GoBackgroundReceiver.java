/*
 * Reacts to broadcast intents: logs every one it receives and, only when the action is screen-off,
 * asks the app to go to the background.
 */
package mobi.evvato.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.evvato.App;

public class GoBackgroundReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        App.log("SCREEN LOCKED!");
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            App.goBackground();
        }
    }
}
