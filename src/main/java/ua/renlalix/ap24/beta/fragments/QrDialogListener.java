package ua.renlalix.ap24.beta.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;

/**
 * The data of a scanned chart code; on OK the code is sent as the other codes are. Both stay in
 * the arguments, so the dialog comes back as it was after a restart.
 */
public final class QrDialogListener extends DialogFragment {

    public QrDialogListener() {
    }

    QrDialogListener(String data, String code, FragmentActivity activity) {
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putString("code", code);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        final String code = requireArguments().getString("code");
        return new AlertDialog.Builder(activity)
                .setMessage(requireArguments().getString("data"))
                .setPositiveButton(AppHelper.getString(R.string.button_ok), (dialog, which) -> UncontactFragment.runInputTask(activity, code))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
