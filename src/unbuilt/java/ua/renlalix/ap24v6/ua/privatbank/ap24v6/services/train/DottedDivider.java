/*
 * A plain View that draws nothing itself; its background is a dotted-line drawable from resources,
 * tinted with the theme's divider-color attribute. The one- and two-argument constructors pass
 * null attributes and a zero default style to the three-argument one, so every creation path
 * applies the background and then sets a software layer.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.core.utils.AttrUtils;
import ua.renlalix.core.utils.ViewUtils;

/**
 * View with a dotted line background tinted with the divider color.
 */
public final class DottedDivider extends View {

  public DottedDivider(Context context) {
    this(context, null);
  }

  public DottedDivider(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DottedDivider(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");
    applyDottedBackground();
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  private final void applyDottedBackground() {
    Context context = getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "context");
    Drawable backgroundDrawable = AttrUtils.getDrawable(context, R.drawable.train_dotted_line_bg);

    // If the lookup gives null, no tint is applied and the view keeps its default background.
    if (backgroundDrawable != null) {
      ViewUtils.tintWithAttrColor(backgroundDrawable, R.attr.pb_dividerColor_attr, getContext());
      setBackground(backgroundDrawable);
    }
  }
}
