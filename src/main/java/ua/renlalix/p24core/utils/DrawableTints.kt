@file:JvmName("DrawableTints")

package ua.renlalix.p24core.utils

import android.graphics.drawable.Drawable

/** Tints each of [drawables] with [color] (the Java form of [tintDrawables]). */
fun tint(color: Int, vararg drawables: Drawable?) = tintDrawables(color, *drawables)

/**
 * The card image of [pan] with its text colour, in the argument form of the virtual card screen:
 * [unusedRadius], [mask] and [marker] are the default-argument bridge's and are not used.
 */
fun loadWithTextColors(
    glide: com.bumptech.glide.RequestManager,
    pan: String?,
    imageView: android.widget.ImageView,
    textViews: List<android.widget.TextView>,
    onColorSelected: ((Int) -> Unit)?,
    onImageLoadSuccess: ua.renlalix.ap24v6.services.transfer.settings.LoaderViewCallback?,
    unusedRadius: Int,
    mask: Int,
    marker: Any?,
) = loadCardImageAndColor(glide, pan, imageView, textViews, onColorSelected, onImageLoadSuccess)
