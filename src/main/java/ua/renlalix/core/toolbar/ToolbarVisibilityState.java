/*
 * Pairs an anchor view with a mutable visible flag that starts false.
 */
package ua.renlalix.core.toolbar;

import android.view.View;

public final class ToolbarVisibilityState
{
  public final View anchorView;
  public boolean visible;

  public ToolbarVisibilityState(View anchorView)
  {
    this.anchorView = anchorView;
    visible = false;
  }
}
