/*
 * Abstract LinearLayout base that gives sale-center views shared binding helpers, each of which
 * writes a value into a child view and hides that view with ViewUtils.setHidden when the value is
 * null or empty. A single GradientDrawable per view is created lazily from the construction
 * context and reused by bindBadge. bindPrice builds on bindText, first setting each price's
 * visibility and then replacing the texts with colored, currency-suffixed versions. Every
 * constructor chains into the three-argument one, which sets up the lazy shape.
 */
package ua.renlalix.ap24.beta.modules.salecenter.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.ui.theme.ResourceCompat;

import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.modules.salecenter.model.Badge;
import ua.renlalix.ap24.beta.ui.image.loader.ImageLoader;
import ua.renlalix.ap24.beta.views.ViewUtils;

public abstract class BaseSaleCenterView extends LinearLayout {
   private final Lazy shapeDelegate;
   /**
    * Kotlin reflection metadata describing the lazily delegated "shape" property read by getShape.
    */
   static final KProperty[] delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseSaleCenterView.class), "shape", "getShape()Landroid/graphics/drawable/GradientDrawable;"))};

   /**
    * With a null badge, llBadge is hidden and the label cleared. Otherwise the label is shown and
    * the shared shape is recolored with the badge's parsed color and set as background. Because
    * the same drawable instance is reused, two views bound through one BaseSaleCenterView both
    * show the color of whichever badge was bound last.
    */
   protected final void bindBadge(View llBadge, TextView tvBadge, Badge badge) {
      Intrinsics.checkParameterIsNotNull(llBadge, "llBadge");
      Intrinsics.checkParameterIsNotNull(tvBadge, "tvBadge");
      ViewUtils.setHidden(llBadge, badge == null);
      tvBadge.setText(badge != null?badge.getLabel():null);
      if(badge != null) {
         Context context = this.getContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "context");
         int color = badge.getParseColor(context);
         this.getShape().setColor(color);
         llBadge.setBackgroundDrawable(this.getShape());
      }

   }

   /**
    * The first call runs ShapeFactory; every later call returns that same drawable instance.
    */
   protected final GradientDrawable getShape() {
      Lazy delegate = this.shapeDelegate;
      KProperty property = delegates[0];
      return (GradientDrawable)delegate.getValue();
   }

   /**
    * The image view and every view in hideView share one visibility rule: they are hidden when url
    * is null or empty. The loader is still called with url in that case.
    */
   protected final void bindImage(ImageView imageView, String url, View... hideView) {
      Intrinsics.checkParameterIsNotNull(imageView, "imageView");
      Intrinsics.checkParameterIsNotNull(hideView, "hideView");
      ViewUtils.setHidden(imageView, url == null || url.length() == 0);
      View[] views = hideView;
      int count = hideView.length;

      for(int i = 0; i < count; ++i) {
         ViewUtils.setHidden(views[i], url == null || url.length() == 0);
      }

      (new ImageLoader()).load(url, imageView);
   }

   /**
    * Text is set before visibility is decided. For example, "" hides the view, while " " has
    * length 1 and stays visible.
    */
   protected final void bindText(TextView tv, String text) {
      Intrinsics.checkParameterIsNotNull(tv, "tv");
      tv.setText(text);
      ViewUtils.setHidden(tv, text == null || text.length() == 0);
   }

   protected final void bindPrice(String oldPrice, String price, TextView tvOldPrice, TextView tvPrice, LinearLayout llPrices, String currency) {
      Intrinsics.checkParameterIsNotNull(tvOldPrice, "tvOldPrice");
      Intrinsics.checkParameterIsNotNull(tvPrice, "tvPrice");
      Intrinsics.checkParameterIsNotNull(llPrices, "llPrices");
      this.bindText(tvPrice, price);
      this.bindText(tvOldPrice, oldPrice);
      // The currency is appended after a space. A null price turns into the literal "null " plus
      // the currency, but tvPrice was already hidden by bindText, which judged the raw value.
      SpannableString priceText = new SpannableString(price + " " + currency);
      SpannableString oldPriceText = new SpannableString(oldPrice + " " + currency);
      // Only the number gets the primary text color, not the currency; e.g. "120 UAH" colors 0..3.
      priceText.setSpan(new ForegroundColorSpan(ResourceCompat.getAttrColor(this.getContext(), AttrIds.pb_primaryTextColor_attr)), 0, price != null?price.length():0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      oldPriceText.setSpan(new ForegroundColorSpan(ResourceCompat.getAttrColor(this.getContext(), AttrIds.pb_primaryTextColor_attr)), 0, oldPrice != null?oldPrice.length():0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvPrice.setText(priceText);
      tvOldPrice.setText(oldPriceText);
      // strike-through for the old price
      tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | 16);
      // The price row disappears only when both prices are null or empty; a single missing price
      // hides just its own TextView.
      ViewUtils.setHidden(llPrices, (oldPrice == null || oldPrice.length() == 0) && (price == null || price.length() == 0));
   }

   /**
    * The lazy shape factory captures this context, so the badge drawable is built from the context
    * the view was created with.
    */
   public BaseSaleCenterView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.shapeDelegate = LazyKt.lazy(new BaseSaleCenterView$ShapeFactory(context));
   }


   /**
    * Bits of mask select defaults: bit 2 replaces attrs with null and bit 4 replaces defStyle with
    * 0; marker is ignored.
    */
   public BaseSaleCenterView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
   }

   public BaseSaleCenterView(Context context, AttributeSet attrs) {
      // Mask 4 sets only the defStyle bit, so this becomes (context, attrs, 0).
      this(context, attrs, 0, 4, null);
   }

   public BaseSaleCenterView(Context context) {
      // Mask 6 is 2 | 4, so both defaults apply and this becomes (context, null, 0).
      this(context, null, 0, 6, null);
   }
}
