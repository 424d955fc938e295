package ua.renlalix.ap24.beta.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The wait shown while a confirmation PIN is handed on. */
public class PinConfirmDialog extends Dialog {

    public PinConfirmDialog(Context context, Activity owner) {
        super(context);
        setOwnerActivity(owner);
        setContentView(new ProgressBar(context));
    }
}
