/*
 * Wraps a Google MapView and paints a solid-color mask over it so the map's top corners look
 * rounded. The mask bitmap is built on the first draw after each layout and reused until the next
 * layout discards it.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.graphics.createBitmap
import com.google.android.gms.maps.MapView
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.pbthemes.ThemeUtilsPb

class RoundedMapView : LinearLayout {

    private var maskBitmap: Bitmap? = null
    var mapView = MapView(context)
        private set
    /**
     * Read only when the mask is built, so a new color shows only after the next layout.
     */
    var color = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_whiteTextConstant_attr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mapView = MapView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        addView(mapView)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The children are drawn first so the mask lands on top of the map.
        super.dispatchDraw(canvas)
        // The mask's rounded rect reaches below the view, so only the top corners are rounded
        if (maskBitmap == null) {
            maskBitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val maskCanvas = Canvas(maskBitmap!!)
            val radius = 8.dpToPx
            val baseRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val maskRect = RectF(0f, 0f, width.toFloat(), (height + radius).toFloat())
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            maskCanvas.drawRect(baseRect, paint)
            paint.color = Color.TRANSPARENT
            // With SRC_OUT, a transparent source clears the destination wherever the round rect
            // covers it, leaving color only outside it. For example, with width 300, height 200
            // and radius 16 px, the round rect spans 0 to 216 vertically, so its bottom corners
            // fall below the view and only the top two corners keep the color.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            maskCanvas.drawRoundRect(maskRect, radius.toFloat(), radius.toFloat(), paint)
        }

        maskBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        maskBitmap = null
    }

}
