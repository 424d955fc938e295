/*
 * Reads theme attributes from a context and turns them into colours, drawables, resource ids and
 * style ids, and tints toolbar menu icons with a resolved colour. Attribute reads pass a
 * one-element array to obtainStyledAttributes and read index 0. The TypedArray.use helper at the
 * end of the file recycles that array whether the read succeeds or throws. Many entry points
 * accept a null context and return 0, null, false or an empty string for it.
 */
package ua.renlalix.pbthemes

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Menu
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Sink for caught failure messages; both code paths that log here go on to return a fallback
 * result.
 */
private val log = ThemeConstants()

/** Reads colours, drawables and styles that the current theme gives its attributes. */
object ThemeUtilsPb {

    // The reference is followed to its final value, but the value is thrown away; the result only
    // says whether resolution succeeded, and a null context gives false.
    @JvmStatic
    fun canResolveAttribute(context: Context?, attr: Int): Boolean {
        if (context == null) return false
        val value = TypedValue()
        return context.theme.resolveAttribute(attr, value, true)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun Drawable.getBitmapFromVectorDrawable(): Bitmap? {
        try {
            val bitmap = Bitmap.createBitmap(
                intrinsicWidth,
                intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            return bitmap
        } catch (e: OutOfMemoryError) {
            log.logEvent(e.message)
        }
        return null
    }

    /**
     * @param context Context
     * @param attr The attribute to get it
     * @param defValue Value returned when the attribute can't be read.
     * @return Returns a color value
     */
    @JvmStatic
    fun getColorByAttr(context: Context?, attr: Int, defValue: Int): Int {
        // A null context yields 0, not defValue.
        if (context == null) return 0
        val typedArray = try {
            context.theme.obtainStyledAttributes(intArrayOf(attr))
        } catch (e: Exception) {
            // attr not found in themes or .. something went wrong
            return defValue
        }
        return try {
            typedArray.use {
                // The attribute is first tried as a resource reference: for an inline colour,
                // getResourceId returns 0, getColor(0) throws NotFoundException, and the colour is
                // then read straight from the array, or defValue if it is absent.
                try {
                    // get color from id (id can be color or drawable)
                    getColorCompat(context, it.getResourceId(0, 0))
                } catch (e: Resources.NotFoundException) {
                    // attr is not in themes, it is a pure color
                    it.getColor(0, defValue)
                }
            }
        } catch (e: Exception) {
            // Any other failure, including one from the fallback read, returns defValue.
            defValue
        }
    }

    @JvmStatic
    fun getColorByAttr(context: Context?, attr: Int): Int {
        if (context == null) return 0
        // The default is fully transparent, resolved from the platform colour resource.
        return getColorByAttr(context, attr, getColorCompat(context, android.R.color.transparent))
    }

    @JvmStatic
    fun getColorCompat(context: Context?, colorId: Int): Int {
        context ?: return 0
        return context.getColor(colorId)
    }

    @JvmStatic
    fun getColorIdByAttr(context: Context, @AttrRes colorAttr: Int): Int {
        return getResourceIdByAttr(context, colorAttr)
    }

    @JvmStatic
    fun getDrawableByAttr(context: Context?, attr: Int): Drawable? {
        context ?: return null
        // Nothing here is caught, so a failed drawable lookup reaches the caller after the array
        // has been recycled.
        val ta = context.theme.obtainStyledAttributes(intArrayOf(attr))
        return ta.use {
            getDrawableCompat(context, it.getResourceId(0, 0))
        }
    }

    @JvmStatic
    fun getDrawableCompat(context: Context?, drawableId: Int): Drawable? {
        context ?: return null
        return context.getDrawable(drawableId)
    }

    @JvmStatic
    fun getDrawableIdByAttr(context: Context, @AttrRes icnAttr: Int): Int {
        return getResourceIdByAttr(context, icnAttr)
    }

    // Returns the resource id the theme attribute points to, or 0 when it is unset or holds an
    // inline value; getColorIdByAttr and getDrawableIdByAttr just delegate here.
    @JvmStatic
    fun getResourceIdByAttr(context: Context, @AttrRes resAttr: Int): Int {
        val theme = context.theme.obtainStyledAttributes(intArrayOf(resAttr))
        return theme.use {
            it.getResourceId(0, 0)
        }
    }

    @JvmStatic
    fun getStringResourceByName(context: Context?, aString: String?, default: String?): String {
        context ?: return ""
        aString ?: return ""
        // The name is looked up as a string resource in the app's own package.
        val resId = context.resources.getIdentifier(
            aString,
            "string",
            context.packageName
        )
        // An id of 0 (no match) or 1 returns default, or an empty string when default is null; a
        // NotFoundException after a successful lookup is logged and gives an empty string rather
        // than default.
        return if (resId == 0 || resId == 1) default ?: "" else {
            try {
                context.getString(resId)
            } catch (e: Resources.NotFoundException) {
                log.logEvent(e.message)
                ""
            }
        }
    }

    @JvmStatic
    fun getStyleByAttr(context: Context?, attr: Int): Int {
        context ?: return 0
        val typedValue = TypedValue()
        // The boolean result is ignored, so when the attribute doesn't resolve, data stays at the
        // fresh TypedValue's 0.
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setAllToolbarMenuIconsColor(menu: Menu, @ColorInt color: Int) {
        // Items without an icon are left as they are.
        for (i in 0 until menu.size()) {
            val drawable = menu.getItem(i).icon
            drawable?.let {
                // mutate gives the icon its own state, so the filter doesn't tint other users of
                // the same drawable; SRC_IN keeps the icon's shape and replaces its colour, and
                // the drawable is then assigned back to the item.
                menu.getItem(i).icon = it.apply {
                    mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    @JvmStatic
    fun setAllToolbarMenuIconsColorByAttr(context: Context?, menu: Menu, @AttrRes attr: Int) {
        context ?: return
        // An attribute that can't be read falls back to transparent through the two-argument
        // getColorByAttr.
        val color = getColorByAttr(context, attr)
        setAllToolbarMenuIconsColor(menu, color)
    }

    /** True unless the app shows its night theme. */
    @JvmStatic
    fun isDay(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
}

/**
 * Runs block with the array and recycles it once, whether block returns or throws, so callers must
 * not keep the array past the block; since it is inline, block may return from the enclosing
 * function.
 */
inline fun <R> TypedArray.use(block: (TypedArray) -> R): R {
    var thrown: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        thrown = e
        throw e
    } finally {
        // On success an error from recycle reaches the caller; on failure it is swallowed.
        if (thrown == null) {
            recycle()
        } else {
            try {
                recycle()
            } catch (recycleError: Throwable) {
                // the original failure is rethrown instead
            }
        }
    }
}
