package ua.renlalix.ap24v6.services.statements

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ua.renlalix.p24core.cards.models.CardModel

/** Told when the card header's background starts and finishes loading. */
interface HeaderLoadListener {
    fun onStarted()

    fun onFinished()
}

/**
 * The statements screen's header: the card's image as background and the colour taken from it.
 * The colour of a card whose image has loaded is kept, so the screen's other parts can use it.
 */
object CardHeaderHelper {

    /** The header's background image and its colour. */
    class HeaderBackground(@ColorInt val color: Int, val drawable: Drawable)

    @ColorInt
    private val DEFAULT_COLOR = Color.rgb(0x8B, 0xC3, 0x4A)

    private val cardColors = HashMap<String, Int>()

    /** The colour of [card]'s header, or the default colour before its image has loaded. */
    @ColorInt
    fun getCardColor(card: CardModel?): Int = card?.let { cardColors[it.id] } ?: DEFAULT_COLOR

    /** Loads [card]'s image; [onLoaded] gets it with its colour, [listener] the start and the end. */
    fun loadHeaderBackground(
        context: Context,
        card: CardModel,
        onLoaded: (HeaderBackground) -> Unit,
        listener: HeaderLoadListener
    ) {
        listener.onStarted()
        Glide.with(context)
            .asBitmap()
            .load("https://cdn.example/cardimage/${card.img.orEmpty()}")
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val color = Bitmap.createScaledBitmap(resource, 1, 1, true).getPixel(0, 0)
                    cardColors[card.id] = color
                    onLoaded(HeaderBackground(color, BitmapDrawable(context.resources, resource)))
                    listener.onFinished()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener.onFinished()
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }
}
