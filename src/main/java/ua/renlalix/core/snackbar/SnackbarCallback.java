/*
 * Base type whose subclasses configure a snackbar through the given helper.
 */
package ua.renlalix.core.snackbar;

public abstract class SnackbarCallback
{
  public SnackbarCallback() {}
  
  public abstract void onSnackbar(SnackbarHelper snackbarHelper);
}
