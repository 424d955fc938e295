/*
 * Forwards every system UI visibility change, with the stored root view, to
 * DecorViewExtKt.applySystemUiVisibility.
 */
package ua.renlalix.core.utils;

import android.view.View;

public final class SystemUiVisibilityListener
  implements View.OnSystemUiVisibilityChangeListener
{
  public final View rootView;

  public SystemUiVisibilityListener(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public final void onSystemUiVisibilityChange(int visibility)
  {
    DecorViewExtKt.applySystemUiVisibility(visibility, rootView);
  }
}
