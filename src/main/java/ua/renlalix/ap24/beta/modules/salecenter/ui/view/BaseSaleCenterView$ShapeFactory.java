/*
 * Zero-argument function that builds a GradientDrawable from the captured context through
 * ViewUtils.createShape$default. BaseSaleCenterView wraps it in LazyKt.lazy, so invoke runs only
 * on the first getShape call for that view.
 */
package ua.renlalix.ap24.beta.modules.salecenter.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24.beta.views.ViewUtils;

final class BaseSaleCenterView$ShapeFactory extends Lambda<GradientDrawable> implements Function0<GradientDrawable> {
   final Context context;

   @Override
   public final GradientDrawable invoke() {
      return ViewUtils.createShape$default(this.context, 0, 0, 0, 0, 0, 31, null);
   }

   BaseSaleCenterView$ShapeFactory(Context context) {
      // The argument 0 gives the Lambda base its arity, matching Function0.
      super(0);
      this.context = context;
   }
}
