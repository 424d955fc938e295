/*
 * Supplies a toolbar logo from a placeholder drawable and a default-icon flag.
 */
package ua.renlalix.core.toolbar;

import android.graphics.drawable.Drawable;

public interface ToolbarLogoProvider
{
  Object logoIcon(Drawable logoPlaceholder, boolean useDefaultToolbarIcon);
}
