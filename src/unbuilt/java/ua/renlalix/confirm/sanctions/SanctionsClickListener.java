/*
 * Handles three clicks on the sanctions form, chosen by actionId. 0 asks the user to confirm
 * cancelling, 1 passes a back press to the view model, and any other id starts the view model's
 * cancel.
 */
package ua.renlalix.confirm.sanctions;

import android.app.AlertDialog;
import android.view.View;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.administration.ConfirmDialogListener;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.DismissDialogListener;
import ua.renlalix.core.utils.ExtentionsKt;

public final class SanctionsClickListener implements View.OnClickListener {
    public final int actionId;
    public final SanctionsFormFragment fragment;

    public SanctionsClickListener(SanctionsFormFragment sanctionsFormFragment, int i) {
        this.actionId = i;
        this.fragment = sanctionsFormFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SanctionsFormFragment sanctionsFormFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                // requireContext throws if the fragment is not attached, so this runs only while
                // the fragment is shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(sanctionsFormFragment.requireContext());
                builder.setMessage(sanctionsFormFragment.getString(R.string.cancel_dialog_title));
                builder.setPositiveButton(sanctionsFormFragment.getString(dynamic.components.R.string.yes), new ConfirmDialogListener(sanctionsFormFragment, 3));
                builder.setNegativeButton(sanctionsFormFragment.getString(dynamic.components.R.string.no), new DismissDialogListener(3));
                AlertDialog create = builder.create();
                create.show();
                // getButton returns the buttons only after show(), so caps are turned off here. -1
                // and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                create.getButton(-1).setAllCaps(false);
                create.getButton(-2).setAllCaps(false);
                return;
            case 1:
                ((SanctionsFormViewModel) sanctionsFormFragment.getViewModel()).onBackPressed();
                return;
            default:
                // The cancel disposable goes into the fragment's composite, so disposing the
                // composite also disposes the cancel.
                ExtentionsKt.plusAssign(sanctionsFormFragment.getCompositeDisposable(), ((SanctionsFormViewModel) sanctionsFormFragment.getViewModel()).cancel());
                return;
        }
    }
}
