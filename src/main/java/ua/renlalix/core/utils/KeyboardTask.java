/*
 * Runnable that shows or hides the soft keyboard for one view, meant to be posted to that view's
 * queue. The constructor's parameter order picks the mode, and run branches on it. A null input
 * method manager skips only the keyboard call, and focus still changes.
 */
package ua.renlalix.core.utils;

import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows (mode 0) or hides (mode 1) the soft keyboard for a view
 */
public final class KeyboardTask implements Runnable {

  public final int mode;

  public final InputMethodManager inputMethodManager;

  public final View view;

  public final ResultReceiver resultReceiver;

  /**
   * Putting the view first selects mode 0.
   */
  public KeyboardTask(View view, InputMethodManager inputMethodManager, ResultReceiver resultReceiver) {
    this.mode = 0;
    this.view = view;
    this.inputMethodManager = inputMethodManager;
    this.resultReceiver = resultReceiver;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0: {
        View view = this.view;
        // Focus comes first because the input method shows the keyboard for the focused view.
        view.requestFocus();
        if (inputMethodManager != null) {
          // A null manager skips the request but still leaves the view
          // focused.
          inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT, resultReceiver);
        }
        return;
      }
      default: {
        View view = this.view;
        if (inputMethodManager != null) {
          inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
        }
        // Focus is cleared only after the hide request has used the view's window token.
        view.clearFocus();
        return;
      }
    }
  }

  /**
   * Putting the manager first selects mode 1.
   */
  public KeyboardTask(InputMethodManager inputMethodManager, View view, ResultReceiver resultReceiver) {
    this.mode = 1;
    this.inputMethodManager = inputMethodManager;
    this.view = view;
    this.resultReceiver = resultReceiver;
  }
}
