/*
 * One DialogInterface click listener whose kind selects both the action and the type that target
 * is cast to. Kind 0 dismisses an AlertDialog. Kind 1 opens the system location settings from a
 * TimesheetFragment. Kind 2 turns off sort mode and resets the sort in a WalletGroupFragment's
 * view model. Any other kind cancels the sanctions form and adds the returned disposable to the
 * fragment's composite disposable.
 */
package ua.renlalix.ap24v6.services.administration;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.timesheet.TimesheetFragment;
import ua.renlalix.ap24v6.wallet.groups.WalletGroupFragment;
import ua.renlalix.ap24v6.wallet.groups.WalletGroupViewModel;
import ua.renlalix.confirm.sanctions.SanctionsFormFragment;
import ua.renlalix.confirm.sanctions.SanctionsFormViewModel;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.utils.ExtentionsKt;

public final class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
   public final int kind;
   /**
    * Its runtime type must match kind; otherwise the cast in onClick throws ClassCastException.
    */
   public final Object target;

   public ConfirmDialogListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      Intent intent;
      switch (kind) {
         case 0:
            ((AlertDialog) target).dismiss();
            break;
         case 1:
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // FLAG_ACTIVITY_NO_HISTORY keeps the settings screen out of the back stack once the
            // user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            ((TimesheetFragment) target).startActivity(intent);
            break;
         case 2:
            BaseFragment fragment = (WalletGroupFragment) target;
            ((WalletGroupViewModel) fragment.getViewModel()).setSortMode(false);
            ((WalletGroupViewModel) fragment.getViewModel()).resetSort();
            break;
         default:
            BaseFragment sanctionsFragment = (SanctionsFormFragment) target;
            // Adding the cancel disposable to the fragment's composite ties its disposal to that
            // container.
            ExtentionsKt.plusAssign(sanctionsFragment.getCompositeDisposable(),
                    ((SanctionsFormViewModel) sanctionsFragment.getViewModel()).cancel());
            break;
      }
   }
}
