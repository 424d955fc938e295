/*
 * Loads card images and other images into ImageViews through Glide, and picks a text colour for
 * views laid over a card image. Every loader first checks that the view's activity is still alive.
 * The colour loader reuses a colour stored per card number in savedColors; if there is none, it
 * lets TextColorImageTarget sample the loaded bitmap, store the result and call applyTextColor.
 * The map from savedColors is read once per call and written back whole, so the same instance
 * passes from loadCardImageAndColor into the target. The CardImageUtils object forwards to the
 * top-level functions for Java callers.
 */
package ua.renlalix.p24core.utils

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ConcurrentHashMap
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.achievements.delegates.ImageLoadListener
import ua.renlalix.ap24v6.services.transfer.settings.LoaderViewCallback
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.isDarkColor
import ua.renlalix.core.utils.storage.ModelPrefDelegate
import ua.renlalix.pbthemes.ThemeUtilsPb
import ua.renlalix.p24core.settingsdata.SettingsPreferences

/**
 * One shared instance for all calls; applyTextColor reads its colour fields and its enabled flag.
 */
private val textColorParams = ThemeTextColors()

private val lastTextColor: Int =
    ThemeUtilsPb.getColorByAttr(CoreApplication.getInstance(), R.attr.p24_labelTextColor_attr_themeless)

/**
 * Persisted under cards_text_colors through ModelPrefDelegate. It may read as null, which
 * loadCardImageAndColor replaces with a new empty map.
 */
internal var savedColors: ConcurrentHashMap<String, Int>? by ModelPrefDelegate(
    preferences = SettingsPreferences.preferences,
    key = "cards_text_colors",
    defValue = ConcurrentHashMap<String, Int>()
)

internal var savedCardComponentColors: ConcurrentHashMap<String, Int>? by ModelPrefDelegate(
    preferences = SettingsPreferences.preferences,
    key = "cards_text_colors",
    defValue = ConcurrentHashMap<String, Int>()
)

/**
 * Any context other than a FragmentActivity, or a ContextThemeWrapper whose base context is one,
 * counts as finishing, so loaders skip views in such contexts.
 */
private val View.isActivityFinishing: Boolean
    get() {
        val activity = when {
            // This case is checked first because a FragmentActivity is itself a
            // ContextThemeWrapper. If the order were swapped, an activity would be unwrapped to
            // its base context and would fail the cast.
            context is FragmentActivity -> context as FragmentActivity
            // Only one level of wrapping is removed; a wrapper around another wrapper gives true.
            context is ContextThemeWrapper -> (context as ContextThemeWrapper).baseContext as? FragmentActivity
                ?: return true

            else -> return true
        }
        return activity.isDestroyed || activity.isFinishing
    }

fun loadCardImage(
    glide: RequestManager,
    pan: String?,
    imageView: ImageView,
    radius: Int
) {
    // A null pan or a dying activity ends the call without a request and leaves the view's current
    // image in place.
    if (pan == null || imageView.isActivityFinishing) return

    // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap; ALL
    // keeps both the source and the transformed result in the disk cache.
    val glideRequestOptions: RequestOptions = RequestOptions().priority(Priority.HIGH)
        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(radius))
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    // The pan is placed directly into the path of the image URL.
    glide.asBitmap()
        .load("https://cdn.example/cardimage/$pan")
        .apply(glideRequestOptions)
        .transition(BitmapTransitionOptions.withCrossFade())
        .into(imageView)
}

/**
 * The default url is built before the null check, but a null pan returns before the url is used.
 */
fun loadCardImageAndColor(
    glide: RequestManager,
    pan: String?,
    imageView: ImageView,
    textViews: List<TextView>,
    onColorSelected: ((Int) -> Unit)? = null,
    onImageLoadSuccess: LoaderViewCallback? = null,
    onImageLoadError: LoaderViewCallback? = null,
    url: String = "https://cdn.example/cardimage/${pan.orEmpty()}"
) {
    if (pan == null || imageView.isActivityFinishing) return

    val glideRequestOptions: RequestOptions = RequestOptions()
        .priority(Priority.HIGH)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    // A null stored map becomes a new empty one. It is handed to the target, which writes it back
    // to savedColors when it adds a colour.
    val savedTextColors = savedColors ?: ConcurrentHashMap()
    val textColor = savedTextColors[pan]

    // A stored colour is applied at once, before the image arrives. It is also passed as
    // fallbackColor so that the target skips sampling.
    textColor?.let { applyTextColor(textViews, onColorSelected, textColor) }

    // This request crops the image but does not round its corners.
    glide.asBitmap()
        .load(url)
        .centerCrop()
        .apply(glideRequestOptions.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop()))
        .transition(BitmapTransitionOptions.withCrossFade())
        .apply {
            // The listener is attached only when at least one of the two callbacks is given.
            if (onImageLoadSuccess != null || onImageLoadError != null) {
                @Suppress("UNCHECKED_CAST")
                listener(
                    ImageLoadListener(
                        ImageLoadListener.FADE_IN,
                        onImageLoadError,
                        onImageLoadSuccess
                    ) as com.bumptech.glide.request.RequestListener<android.graphics.Bitmap>
                )
            }
        }
        .into(
            TextColorImageTarget(
                view = imageView,
                fallbackColor = textColor,
                colorCache = savedTextColors,
                cacheKey = pan,
                textViews = textViews,
                onColorSelected = onColorSelected
            )
        )
}

/**
 * Also called by TextColorImageTarget with a newly sampled pixel. A pixel that isDarkColor reports
 * as dark selects blackTextColor, with a pb_whiteTextConstant_attr shadow when shadows are on; any
 * other pixel selects whiteTextColor with a pb_blackTextConstant_attr shadow.
 */
internal fun applyTextColor(textViews: List<TextView>, onColorSelected: ((Int) -> Unit)?, pixelColor: Int) {
    val firstColor = textColorParams
    val isDark = pixelColor.isDarkColor()
    val colorToApply = if (isDark) {
        firstColor.blackTextColor
    } else {
        firstColor.whiteTextColor
    }

    // The callback receives the chosen colour before the views are updated, and it runs even when
    // the list is empty.
    onColorSelected?.invoke(colorToApply)

    textViews.forEach {
        it.setTextColor(colorToApply)
        when {
            // A shadow of radius 3, offset 1 px by 1 px, is set only when textColorParams has
            // enabled set; otherwise any existing shadow is left as it is.
            textColorParams.enabled -> {
                it.setShadowLayer(
                    3F,
                    1F,
                    1F,
                    ThemeUtilsPb.getColorByAttr(
                        CoreApplication.getInstance(),
                        if (isDark) R.attr.pb_whiteTextConstant_attr else R.attr.pb_blackTextConstant_attr
                    )
                )
            }
        }
    }
}

/** True when the activity of [view] is gone or going, so nothing may be loaded into it. */
fun isContextDestroyed(view: View): Boolean = view.isActivityFinishing

/** The card image of [pan], loaded through this request manager with corners rounded by [radius] px. */
@JvmName("loadCardImageWith") // same JVM signature as loadCardImage(glide, pan, imageView, radius)
fun RequestManager.loadCardImage(pan: String?, imageView: ImageView, radius: Int) = loadCardImage(this, pan, imageView, radius)

/** The card image of [pan] with its text colour, loaded through this request manager. */
fun RequestManager.loadCardImageAndColor(
    pan: String?,
    imageView: ImageView,
    textViews: List<TextView>,
    onColorSelected: ((Int) -> Unit)? = null,
) = loadCardImageAndColor(this, pan, imageView, textViews, onColorSelected)

/** Loads [url] into [imageView] with corners rounded by [radius] px. */
fun loadImage(glide: RequestManager, url: String?, imageView: ImageView, radius: Int) {
    // Same guard as the card loaders: a null url or a dying activity means no request is made.
    if (url == null || imageView.isActivityFinishing) return
    glide.load(url)
        .apply(RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(radius)))
        .into(imageView)
}

/** Loads [url] into this view with corners rounded by [radiusDp] dp. */
fun ImageView.loadImage(url: String?, radiusDp: Int) =
    loadImage(com.bumptech.glide.Glide.with(this), url, this, radiusDp.dpToPx)

/** Loads [url] into [imageView] with corners rounded by [radius] px. */
fun RequestManager.loadRoundedImage(url: String?, imageView: ImageView, radius: Int) =
    loadImage(this, url, imageView, radius)

/** The card image loaders, as the screens call them. */
object CardImageUtils {
    // @JvmStatic lets Java call these as static methods of CardImageUtils. The fully qualified
    // names are needed because, inside the object, an unqualified call would resolve to the member
    // itself and recurse.
    @JvmStatic
    fun loadCardImage(glide: RequestManager, pan: String?, imageView: ImageView, radius: Int) =
        ua.renlalix.p24core.utils.loadCardImage(glide, pan, imageView, radius)

    // @JvmOverloads gives Java overloads that leave out the trailing parameters, from
    // onColorSelected onward.
    @JvmStatic
    @JvmOverloads
    fun loadCardImageAndColor(
        glide: RequestManager,
        pan: String?,
        imageView: ImageView,
        textViews: List<TextView>,
        onColorSelected: ((Int) -> Unit)? = null,
        onImageLoadSuccess: LoaderViewCallback? = null,
        onImageLoadError: LoaderViewCallback? = null,
        url: String = "https://cdn.example/cardimage/${pan.orEmpty()}",
    ) = ua.renlalix.p24core.utils.loadCardImageAndColor(
        glide, pan, imageView, textViews, onColorSelected, onImageLoadSuccess, onImageLoadError, url
    )

    @JvmStatic
    fun loadImage(glide: RequestManager, url: String?, imageView: ImageView, radius: Int) =
        ua.renlalix.p24core.utils.loadImage(glide, url, imageView, radius)
}
