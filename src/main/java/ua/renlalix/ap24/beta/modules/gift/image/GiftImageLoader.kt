package ua.renlalix.ap24.beta.modules.gift.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a gift card picture into a view; an empty address clears the view.
 */
object GiftImageLoader {

    @JvmStatic
    fun load(url: String, view: ImageView?) {
        if (view == null) return
        if (url.isEmpty()) {
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(url).into(view)
        }
    }
}
