/*
 * Bitmap target that shows a card image. When no colour is known for the card, it takes the
 * top-left pixel, stores it under cacheKey, writes the whole map back to savedColors and recolours
 * textViews through applyTextColor.
 */
package ua.renlalix.p24core.utils

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.ConcurrentHashMap

class TextColorImageTarget(
    view: ImageView,
    private val fallbackColor: Int?,
    private val colorCache: ConcurrentHashMap<String, Int>,
    private val cacheKey: String,
    private val textViews: List<TextView>,
    private val onColorSelected: ((Int) -> Unit)?
) : BitmapImageViewTarget(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)

        // A known colour was already applied by the caller, so nothing is sampled or stored.
        if (fallbackColor == null) {
            val pixelColor = resource.getPixel(0, 0)

            colorCache[cacheKey] = pixelColor
            savedColors = colorCache

            applyTextColor(textViews, onColorSelected, pixelColor)
        }
    }
}
