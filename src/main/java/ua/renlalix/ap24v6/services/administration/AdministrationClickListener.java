/*
 * Dispatches clicks on the administration screen by kind, with each branch working through the
 * owning fragment. The kinds open the auth-under-client screen in the main frame, show a notice
 * that the button does not work, prompt for a channel alias in a dialog, go back, or open the
 * deeplink or app-review routes. The default kind reads a typed port and switches the server to an
 * autotests environment. Before the switch it unchecks every environment radio button and the SSL
 * checkbox, so none of them still shows the previous choice.
 */
package ua.renlalix.ap24v6.services.administration;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_common.W3;
import com.google.android.gms.internal.mlkit_vision_common.X3;

import kotlin.text.StringsKt;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.channels.ChannelManager;
import ua.renlalix.ap24v6.databinding.AdmineFragmentBinding;
import ua.renlalix.ap24v6.services.administration.auth_under_client.AuthUnderClientFragment;
import ua.renlalix.core.utils.ExtentionsKt;
import ua.renlalix.p24core.settingsdata.AppSettings;
import ua.renlalix.p24core.smartproxy.AutoTestsEnvironment;

public final class AdministrationClickListener implements View.OnClickListener {
   /**
    * Picks the branch: 0 to 5 are named actions, and any other value runs the port branch.
    */
   public final int kind;
   public final AdministrationFragment fragment;

   public AdministrationClickListener(AdministrationFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      AdministrationFragment fragment = this.fragment;
      switch (kind) {
         case 0:
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
               FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
               if (supportFragmentManager != null) {
                  FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                  // A new fragment with an empty argument bundle replaces whatever is in
                  // mainFrame, tagged with this fragment's tag.
                  Fragment authFragment = new AuthUnderClientFragment();
                  authFragment.setArguments(new Bundle());
                  transaction.replace(R.id.mainFrame, authFragment, fragment.getTag());
                  // commitAllowingStateLoss lets the commit go ahead after the activity has saved
                  // its state instead of throwing; the change may then be lost if the activity is
                  // restored.
                  transaction.commitAllowingStateLoss();
               }
            }
            return;
         case 1:
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(
                            fragment.getContext(),
                            "Кнопка наразі не працює, потрібно зробити перехід на SnackBarTestFragment",
                            1)
                    .show();
            return;
         case 2:
            FragmentActivity activity1 = fragment.getActivity();
            if (activity1 != null) {
               String aliasValue = AppSettings.INSTANCE.getChannelAlias();
               EditText input = new EditText(activity1);
               input.setHint("alias");
               // The field is prefilled only when a non-empty alias is stored; otherwise only the
               // hint shows.
               if (aliasValue != null && aliasValue.length() != 0) {
                  input.setText(aliasValue);
               }

               // Wrapping the field in a FrameLayout gives it FrameLayout layout params with 16dp
               // left and right margins inside the dialog.
               ViewGroup container = new FrameLayout(activity1);
               ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
               params.setMargins(
                       ExtentionsKt.getDpToPx(16),
                       0,
                       ExtentionsKt.getDpToPx(16),
                       0
               );
               input.setLayoutParams(params);
               container.addView(input);
               AlertDialog dialog = new AlertDialog.Builder(activity1).create();
               dialog.setTitle("Введите alias");
               String companyId = "CompanyId: ".concat(ChannelManager.INSTANCE.getBotId());
               dialog.setMessage(companyId);

               // -1 and -2 are the positive and negative dialog buttons. The positive button hands
               // the input and fragment to DialogClickListener kind 0; the negative button
               // dismisses the dialog through ConfirmDialogListener kind 0.
               dialog.setButton(-1, "Далее", new DialogClickListener(0, input, fragment));
               dialog.setButton(-2, "Отмена", new ConfirmDialogListener(dialog, 0));
               dialog.setView(container);
               dialog.show();
            }
            return;
         case 3:
            fragment.navigateBack();
            return;
         case 4:
            X3.b(fragment).go(Administrator.deeplink);
            return;
         case 5:
            X3.b(fragment).go(Administrator.app_review);
            return;
         default:
            AdmineFragmentBinding binding = fragment.getBinding();
            // String.valueOf turns a missing binding into the text "null", which fails the check
            // below instead of throwing.
            String portString = String.valueOf(binding != null ? binding.etPortForAutotests.getText() : null);

            // Accepts only a four-character value starting with 80: "8081" passes, while "80" and
            // "9080" are rejected.
            if (portString.length() > 0
                    && portString.length() == 4
                    && StringsKt.startsWith(portString, "80", false)) {
               // Each control is reached through a fresh getBinding call and skipped if the
               // binding is null, so a click after the view is gone does not crash.
               AdmineFragmentBinding binding1 = fragment.getBinding();
               if (binding1 != null) {
                  binding1.rbReal.setChecked(false);
               }

               AdmineFragmentBinding binding2 = fragment.getBinding();
               if (binding2 != null) {
                  binding2.rbRealTest.setChecked(false);
               }

               AdmineFragmentBinding binding3 = fragment.getBinding();
               if (binding3 != null) {
                  binding3.rbTest.setChecked(false);
               }

               AdmineFragmentBinding binding4 = fragment.getBinding();
               if (binding4 != null) {
                  binding4.rbBeta.setChecked(false);
               }

               AdmineFragmentBinding binding5 = fragment.getBinding();
               if (binding5 != null) {
                  binding5.rbRc.setChecked(false);
               }

               AdmineFragmentBinding binding6 = fragment.getBinding();
               if (binding6 != null) {
                  binding6.cbOnSsl.setChecked(false);
               }

               // The port string goes unchanged into an AutoTestsEnvironment, which the view model
               // receives as the new server.
               fragment.getViewModel().changeServerUrl(new AutoTestsEnvironment(portString));
               // Both toasts take their context from W3.a, not from the fragment.
               Toast.makeText(W3.a(), "Value successfully applied", Toast.LENGTH_LONG).show();
            } else {
               Toast.makeText(W3.a(), "Incorrect url value. Pass only port part", Toast.LENGTH_LONG).show();
            }
            return;
      }
   }
}
