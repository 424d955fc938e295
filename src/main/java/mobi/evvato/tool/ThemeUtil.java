/*
 * Stores the chosen theme name in private preferences and applies it to activities. It also reads
 * colours, dimensions and drawables from the current theme's attributes. changeTeme and setTeme
 * share the themeOfApp file and theme key, with P24Light as the default on both sides.
 */
package mobi.evvato.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AppCompatActivity;

public class ThemeUtil {
	
	public static void changeTeme(Context ctx, String name){
		if (null == name || name.isEmpty()) {
			return;
		}
		// Only these two names are stored; any other name is silently ignored.
		if ("P24Light".equals(name) || "P24Dark".equals(name)) {
			SharedPreferences sp = ctx.getSharedPreferences("themeOfApp", Context.MODE_PRIVATE);
			// commit writes synchronously, so a later setTeme sees the new name.
			if (!sp.getString("theme", "P24Light").equals(name)) {
				//save changes
				sp.edit().putString("theme", name).commit();
			}
		}
	}
	
	public static int getColorByAttr(Context ctx, int attr){
		TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[] { attr });
		// The theme gives the colour itself or a reference to one; both resolve here.
		int color = a.getColor(0, 0);
		a.recycle();
		return color;
	}
	
	public static float getDimensionByAttr(Context ctx, int attr){
		TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[] { attr });
		// getDimension returns the value converted to pixels for the current display, or 0 when
		// the attribute is unset.
		float attributeResourceId = a.getDimension(0, 0);
		a.recycle();
		return  attributeResourceId;
	}
	
	public static int getDrawableIdByAttr(Context ctx, int attr){
		TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[] { attr});
		// 0 means the attribute is unset or holds no resource reference.
		int d = a.getResourceId(0, 0);
		a.recycle();
		return d;
	}
	
	public static Drawable getDrawableByAttr(Context ctx, int attr){
		TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[] { attr});
		int d = a.getResourceId(0, 0);
		a.recycle();
		return ctx.getResources().getDrawable(d);
	}
	
	public static String getStringResourceByName(Activity activity, String aString, String defValue) {
	  int resId = activity.getResources().getIdentifier(aString, "string", activity.getPackageName());
	  return (0 != resId) ? activity.getString(resId) : defValue;
	}
	
	public static void setTeme(AppCompatActivity activity){
		SharedPreferences sp = activity.getSharedPreferences("themeOfApp", Context.MODE_PRIVATE);
		String themeName = sp.getString("theme", "P24Light");
		// getIdentifier resolves the stored name to a style id, or 0 when no style of that name
		// exists in the package.
		int theme = activity.getResources().getIdentifier(themeName, "style", activity.getPackageName());
		activity.setTheme(theme);
		if (null != activity.getSupportActionBar()) {
			activity.getSupportActionBar().hide();
		}
	}
}
