package ua.renlalix.ap24.beta.ui.progress;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ua.renlalix.ap24.beta.ui.dialog.DepositProgressDialogFragment;

/**
 * Closes the progress dialog shown with {@link DepositProgressDialogFragment#show(FragmentActivity)}.
 */
public final class DepositProgressHandler {

    private DepositProgressHandler() {
    }

    public static void hide(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return;
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(DepositProgressDialogFragment.TAG);
        if (dialog instanceof DialogFragment) ((DialogFragment) dialog).dismissAllowingStateLoss();
    }
}
