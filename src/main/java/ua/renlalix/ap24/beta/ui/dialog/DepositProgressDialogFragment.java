package ua.renlalix.ap24.beta.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A progress dialog over the screen while an operation runs; the client cannot close it.
 */
public class DepositProgressDialogFragment extends DialogFragment {

    /** The tag it is shown under when none is given. */
    public static final String TAG = "deposit_progress_dialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setIndeterminate(true);
        setCancelable(false);
        return dialog;
    }

    public void show(FragmentActivity activity) {
        show(activity, TAG);
    }

    public void show(FragmentActivity activity, String tag) {
        if (activity != null && !activity.isFinishing()) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }
}
