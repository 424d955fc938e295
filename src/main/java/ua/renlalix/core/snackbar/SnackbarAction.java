package ua.renlalix.core.snackbar;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dynamic.components.R;

/**
 * The preset of the "no internet" snackbar: it stays until closed, and its retry button hands the
 * clicked view to the action fixed at construction.
 */
public final class SnackbarAction extends SnackbarCallback {

  public final Function1 action;

  public final int mode;

  public SnackbarAction(Function1 action, int mode)
  {
    this.action = action;
    this.mode = mode;
  }

  @Override
  public void onSnackbar(SnackbarHelper snackbarHelper)
  {
    snackbarHelper.setText(snackbarHelper.getSnackbar().getContext().getString(R.string.no_internet_connection))
        .setDuration(Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.retry, view -> {
          action.invoke(view);
          return Unit.INSTANCE;
        });
  }
}
