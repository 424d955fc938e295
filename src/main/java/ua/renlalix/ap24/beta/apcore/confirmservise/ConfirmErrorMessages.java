package ua.renlalix.ap24.beta.apcore.confirmservise;

import android.content.Context;

import ua.renlalix.ap24.R;

/**
 * The text for an error code of the confirmation: the string "cs_error_&lt;code&gt;" when the app
 * has one, else the general "operation failed" text.
 */
public final class ConfirmErrorMessages {

    private ConfirmErrorMessages() {
    }

    public static String getErrorMessage(Context context, String code) {
        if (code != null && !code.isEmpty()) {
            int id = context.getResources().getIdentifier("cs_error_" + code, "string", context.getPackageName());
            if (id != 0) return context.getString(id);
        }
        return context.getString(R.string.operation_failed_try_again);
    }
}
