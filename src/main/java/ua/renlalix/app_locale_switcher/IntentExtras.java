/*
 * Typed readers for serializable extras, each pairing a fixed key with the class it must
 * deserialize as. Callers get a plain Serializable and cast it themselves.
 */
package ua.renlalix.app_locale_switcher;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import ua.renlalix.confirm.PrivacyLevel;
import ua.renlalix.confirm.shared.ConfirmCallbackEvent;
import ua.renlalix.confirmcore.ScreenData;
import ua.renlalix.core.network.errors.Message;
import ua.renlalix.p24core.auth.AuthError;

public abstract class IntentExtras {
    /**
     * These use the class-checked getSerializableExtra overload added in API level 33. It returns
     * null when the key is absent.
     */
    public static final Serializable getConfirmCallbackEvent(Intent intent) {
        return intent.getSerializableExtra("confirm_callback_event", ConfirmCallbackEvent.class);
    }

    /**
     * This one reads from a Bundle rather than an Intent, under key "confirmTypeEnum" as
     * PrivacyLevel.
     */
    public static final Serializable getConfirmType(Bundle bundle) {
        return bundle.getSerializable("confirmTypeEnum", PrivacyLevel.class);
    }

    public static final Serializable getPaymentError(Intent intent) {
        return intent.getSerializableExtra("CONFIRM_EXTRA_PAYMENT_ERROR", Message.class);
    }

    public static final Serializable getSessionCallbackEvent(Intent intent) {
        // The key "session_callback_event" is read as AuthError.
        return intent.getSerializableExtra("session_callback_event", AuthError.class);
    }

    public static final Serializable getScreenData(Intent intent) {
        return intent.getSerializableExtra("screenData", ScreenData.class);
    }
}
