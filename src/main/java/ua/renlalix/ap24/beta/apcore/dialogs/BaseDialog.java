package ua.renlalix.ap24.beta.apcore.dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the older screens' dialogs: an app-styled dialog a screen builds and shows.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
