package ua.renlalix.ap24.beta.apcore.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks the client to confirm an action: the listener hears which button was pressed.
 */
public class ConfirmDialog extends DialogFragment {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private final Listener listener;
    private final CharSequence message;

    /** As the framework makes the dialog again after a restart: its listener is gone, so it closes. */
    public ConfirmDialog() {
        this(null, null, true);
    }

    public ConfirmDialog(Listener listener, CharSequence message, boolean cancelable) {
        this.listener = listener;
        this.message = message;
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancel())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancel();
    }
}
