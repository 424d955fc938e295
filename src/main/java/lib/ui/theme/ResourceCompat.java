package lib.ui.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Reads colours, drawables and resource ids that the current theme gives its attributes. The other
 * ResourceCompat names of the code (lib.base.resources, ui.theme.utils, ...) extend this class.
 */
public class ResourceCompat {

    protected ResourceCompat() {
    }

    /** The resource id that the theme attribute points at, 0 when the theme leaves it unset. */
    public static int resolveAttrResource(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) return 0;
        return value.resourceId;
    }

    public static int resolveResourceId(Context context, int attr) {
        return resolveAttrResource(context, attr);
    }

    public static int getResourceIdFromAttr(Context context, int attr) {
        return resolveAttrResource(context, attr);
    }

    /** The colour of a theme attribute; an id that is no attribute is read as a colour resource. */
    public static int getColorFromAttr(Context context, int attr) {
        if (context == null) return 0;
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) return ContextCompat.getColor(context, value.resourceId);
            return value.data;
        }
        try {
            return ContextCompat.getColor(context, attr);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getAttrColor(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    public static int getColor(Context context, int attrOrColor) {
        return getColorFromAttr(context, attrOrColor);
    }

    public static int getThemeColor(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    public static int resolveAttrColor(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    public static int resolveColorAttr(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    public static int colorAttr(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    /** The drawable that a theme attribute points at (null when the theme leaves it unset). */
    public static Drawable resolveDrawable(Context context, int attr) {
        return getAttrDrawable(context, attr);
    }

    /** The drawable that a theme attribute points at. */
    public static Drawable getAttrDrawable(Context context, int attr) {
        int id = resolveAttrResource(context, attr);
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return context == null || drawableRes == 0 ? null : ContextCompat.getDrawable(context, drawableRes);
    }

    /** The string resource of this name, or the given default when the app has none. */
    public static String getStringByName(Context context, String name, String defaultValue) {
        if (context == null) return defaultValue;
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? defaultValue : context.getString(id);
    }
}
