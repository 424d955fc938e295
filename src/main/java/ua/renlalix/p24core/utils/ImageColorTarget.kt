/*
 * Bitmap target that shows the loaded image. When no colour was known for cacheKey, it samples the
 * image's top-left pixel, stores it in colorCache and writes the map to savedCardComponentColors.
 */
package ua.renlalix.p24core.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.ConcurrentHashMap

class ImageColorTarget(
    view: ImageView,
    private val fallbackColor: Int?,
    private val colorCache: ConcurrentHashMap<String, Int>,
    private val cacheKey: String
) : BitmapImageViewTarget(view) {

    /**
     * super runs first, so the image is shown even when no colour is sampled; a non-null
     * fallbackColor skips the sampling.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)

        if (fallbackColor == null) {
            val pixelColor = resource.getPixel(0, 0)
            val red = Color.red(pixelColor)
            val green = Color.green(pixelColor)
            val blue = Color.blue(pixelColor)

            // Near-white colors are stored as gray
            val finalColor = if (red < 230 || green < 230 || blue < 230) {
                // Example: (240, 229, 250) has green below 230 and is kept as it is, while (240,
                // 235, 250) becomes Color.GRAY.
                pixelColor
            } else {
                Color.GRAY
            }

            colorCache[cacheKey] = finalColor
            savedCardComponentColors = colorCache
        }
    }
}
