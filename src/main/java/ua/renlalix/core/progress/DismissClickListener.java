/*
 * Click handler that closes a progress dialog, then runs the dialog's onDismiss callback when one
 * is set; both mode values follow the same steps.
 */
package ua.renlalix.core.progress;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements View.OnClickListener {

	public final int mode;

	public final ProgressDialogFragment dialog;

    @Override
    public void onClick(View view) {
      switch (mode) {
        case 0: {
          // Allowing state loss avoids an exception when the click arrives after the host's state
          // has been saved.
          dialog.dismissAllowingStateLoss();
          Function0 aVar = dialog.onDismiss;
          if (aVar != null) {
            aVar.invoke();
          }
          return;
        }
        default: {
          dialog.dismissAllowingStateLoss();
          Function0 aVar2 = dialog.onDismiss;
          if (aVar2 != null) {
            aVar2.invoke();
          }
          return;
        }
      }
    }

    public DismissClickListener(ProgressDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
}
