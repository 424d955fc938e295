package ua.renlalix.ap24v6.services.cardsetting.confirm;

import android.content.Context;

import ua.renlalix.ap24v6.App;
import ua.renlalix.core.network.errors.NetworkError;

/**
 * Hears how the confirmation of a card-setting change ends. onStopInit gives the context the
 * confirmation screens start from; by default the application.
 */
public interface CardSettingListener {

    void onStartInit();

    default Context onStopInit() {
        return DefaultImpls.onStopInit(this);
    }

    void onSuccess(String dataJson);

    void onError(NetworkError message);

    void onCancel();

    void onTimeoutError();

    /** The default above as a static helper, for implementations that call it by name. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static Context onStopInit(CardSettingListener listener) {
            return App.getInstance();
        }
    }
}
