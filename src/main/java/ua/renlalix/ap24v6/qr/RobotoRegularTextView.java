/*
 * Text view that always applies the regular typeface. When the layout sets no android:textColor
 * and the view is not in the editor preview, it also applies the theme's primary text color. The
 * first instance built loads a typeface for every RobotoFontType into the static TypefaceCache
 * map, and later instances reuse it.
 */
package ua.renlalix.ap24v6.qr;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import ua.renlalix.ap24.R;
import ua.renlalix.pbthemes.ThemeUtilsPb;

public class RobotoRegularTextView extends AppCompatTextView {


    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (null != attrs) {
            String stColor = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
            // An explicit textColor in the layout wins over the theme color.
            if (!isInEditMode() && stColor == null) {
                setTextColor(ThemeUtilsPb.getColorByAttr(getContext(),R.attr.pb_primaryTextColor_attr));
            }
        }
        Context ctx = getContext();
        RobotoFontType fontType = RobotoFontType.robotoRegular;
        // Typefaces for all font types are loaded once and shared
        if (TypefaceCache.typefaces == null) {
            RobotoFontType[] arr = RobotoFontType.values();
            TypefaceCache.typefaces = new HashMap<>();
            for (int i = 0; i < arr.length; i++) {
                // A font whose loading throws is left out of the map, so looking it up later
                // returns null.
                try {
                    TypefaceCache.typefaces.put(arr[i], RobotoFontType.getFont(arr[i]).getTypeface(ctx.getApplicationContext()));
                } catch (Exception ignored) {
                }
            }
        }
        // The cast is needed because the shared map is a raw HashMap.
        setTypeface((Typeface) TypefaceCache.typefaces.get(fontType));
    }
}
