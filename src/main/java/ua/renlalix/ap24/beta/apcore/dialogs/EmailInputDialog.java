package ua.renlalix.ap24.beta.apcore.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * Asks for an e-mail address to send something to; the subclass sends it and closes the dialog
 * when done (a wrong address keeps it open).
 */
public abstract class EmailInputDialog extends DialogFragment {

    private final String titleText;
    private EditText emailField;

    /** baseFragment is the screen the dialog is opened from. */
    public EmailInputDialog(String titleText, BaseFragment baseFragment) {
        this.titleText = titleText;
    }

    /** Sends to the address typed in textEmail. */
    public abstract void sendReceiptEmail(String email, EditText textEmail);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        emailField = new EditText(requireActivity());
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setHint(R.string.email_to_send);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(titleText)
                .setView(emailField)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                    v -> sendReceiptEmail(emailField.getText().toString().trim(), emailField));
        }
    }
}
