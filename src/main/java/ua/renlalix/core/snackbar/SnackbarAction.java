package ua.renlalix.core.snackbar;

import kotlin.jvm.functions.Function0;

/**
 * Holds a single no-argument function, fixed at construction.
 */
public final class SnackbarAction {

  public final Function0 action;

  public SnackbarAction(Function0 action)
  {
    this.action = action;
  }
}
