/*
 * Static helpers that read values from the current theme: colors, dimensions, drawables and their
 * resource ids, ints, style data and text. They also look up strings by resource name and draw a
 * drawable into a bitmap. Most of them ask the theme for a one-element TypedArray for the given
 * attribute, read index 0 and recycle the array before returning.
 */
package dynamic.components.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class ThemeUtil {

  /**
   * The bitmap takes the drawable's intrinsic size, so the drawable needs a positive width and
   * height; createBitmap rejects sizes of zero or less. Running out of memory is logged and gives
   * null.
   */
  public static Bitmap getBitmapFromVectorDrawable(Drawable drawable) {
    try {
      Bitmap bitmap = Bitmap
          .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
              Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);

      return bitmap;
    } catch (OutOfMemoryError e) {
      LogUtils.log(e.getMessage());
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The attribute must reference a color resource. An inline color or a missing attribute gives id
   * 0, getColor then throws NotFoundException, and the method returns android.R.color.transparent
   * as it stands. A NullPointerException anywhere gives 0.
   */
  public static int getColorByAttr(Context context, int attr) {
    int color = 0;
    try {
      TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});

      int attributeResourceId = a.getResourceId(0, 0);
      try {
        color = context.getResources().getColor(attributeResourceId);
      } catch (Resources.NotFoundException ex) {
        LogUtils.log(ex.getMessage());
        // The array is recycled here as well because the return skips the recycle below.
        a.recycle();
        return android.R.color.transparent;
      }
      a.recycle();
    } catch (NullPointerException e) {
      e.printStackTrace();
      LogUtils.log(e.getMessage());
    }

    return color;
  }

  public static float getDimensionByAttr(Context context, int attr) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
    // The value is in pixels, scaled by the display metrics, and is 0 when the theme lacks the
    // attribute.
    float dimen = a.getDimension(0, 0);
    a.recycle();
    return dimen;
  }

  public static Drawable getDrawableByAttr(Context context, int attr) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
    // A missing attribute gives id 0, for which getDrawable throws NotFoundException.
    int attributeResourceId = a.getResourceId(0, 0);
    Drawable drawableFromTheme = context.getResources().getDrawable(attributeResourceId);
    a.recycle();
    return drawableFromTheme;
  }

  public static int getDrawableIdByAttr(Context context, int attr) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
    int waresResId = a.getResourceId(0, 0);
    a.recycle();
    return waresResId;
  }

  /**
   * Resolves the attribute to a style id (-1 if absent), then reads android:background from that
   * style and returns its resource id, or -1 when the style has none.
   */
  public static int getDrawableIdByAttr(Context context, int attr,
      int defaultDrawableId) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
    int waresResId = a.getResourceId(0, -1);
    a.recycle();
    a = context
        .obtainStyledAttributes(waresResId, new int[]{android.R.attr.background});
    int resId = a.getResourceId(0, -1);
    a.recycle();
    return resId;
  }

  public static int getIntnByAttr(Context context, int attr, int defaultValue) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
    // defaultValue is returned when the theme lacks the attribute.
    int value = a.getInt(0, defaultValue);
    a.recycle();
    return value;
  }

  public static String getStringResourceByName(Context context,
      String resourceName, int defaultId) {
    // The default string is read first even when resourceName resolves, so defaultId must be a
    // valid string id.
    return getStringResourceByName(context, resourceName,
        context.getString(defaultId));
  }

  /**
   * Looks the name up among the app package's string resources. A null name gives "" and an
   * unknown name gives defaultString, or "" if that is null. "app_name", for example, gives that
   * resource's text.
   */
  public static String getStringResourceByName(Context context,
      String resourceName, String defaultString) {
    if (resourceName == null) {
      return "";
    }
    String strName = resourceName;
    int resId = context.getResources()
        .getIdentifier(strName, "string", context.getPackageName());
    if (resId == 0) {
      return defaultString == null ? "" : defaultString;
    } else {
      return context.getString(resId);
    }
  }

  public static int getStyleByAttr(Context context, int attr) {
    TypedValue value = new TypedValue();
    context.getTheme().resolveAttribute(attr, value, true);
    // Returns the raw data field of the resolved value; when resolution fails it stays 0,
    // TypedValue's initial value.
    return value.data;
  }

  public static String getTextByAttr(Context context, int attr) {
    TypedValue value = new TypedValue();
    if (!context.getTheme().resolveAttribute(attr, value, true)) {
      return null;
    }
    // The attribute must resolve to a string, since value.string is read without a null check.
    return value.string.toString();
  }

  public enum Theme {
    P24Light, P24Dark, P24Eurovision
  }

}
