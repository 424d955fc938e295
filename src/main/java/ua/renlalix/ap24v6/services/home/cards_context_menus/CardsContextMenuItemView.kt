/*
 * A compound menu row that inflates its item layout into itself, finds its title, subtitle, image,
 * divider and root views, and applies the XML attributes once in the constructor. The public
 * setters let the dialog change the title, color or subtitle after inflation. setSubTitle links
 * the subtitle's visibility to the image's vertical alignment.
 */
package ua.renlalix.ap24v6.services.home.cards_context_menus

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.chip.Chip

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.StyleableAttrIds
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.show

class CardsContextMenuItemView : RelativeLayout {

    /**
     * Callers such as the dialog can write to it directly, but then visibility and image gravity
     * are not updated.
     */
    var tvSubtitle: TextView
    val tvTitle: TextView
    val ivImage: ImageView
    val vDivider: View
    val rlRoot: RelativeLayout


    /**
     * This is the XML inflation constructor; it delegates with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With this as root, the layout's children are attached to this view, so the findViewById
        // calls below resolve.
        LayoutInflater.from(context)
            .inflate(
                R.layout.cards_longtap_context_menu_item_view,
                this
            )
        tvTitle = findViewById(R.id.tvTitle)
        tvSubtitle = findViewById(R.id.tvSubtitle)
        ivImage = findViewById(R.id.ivImage)
        vDivider = findViewById(R.id.vDivider)
        rlRoot = findViewById(dynamic.components.R.id.rlRoot)
        // Only this chip's visibility is set, from an attribute, so it is not kept as a field.
        val chipNew: Chip = findViewById(R.id.chipNew)

        // Attribute values are read by their index in the styleable array
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.cardsContextMenuItemView)
        setTitle(typedArray.getString(7))
        setSubTitle(typedArray.getString(5))
        setImage(typedArray.getResourceId(2, 0))
        vDivider.show(typedArray.getBoolean(4, false))
        // The default -1 means no color was given; setColorTitle then returns and leaves the
        // layout's color.
        setColorTitle(typedArray.getResourceId(6, -1))
        setExtraBottomPadding(typedArray.getBoolean(0, false))
        setCustomFont(typedArray.getResourceId(1, 0))
        chipNew.show(typedArray.getBoolean(3, false))
        // The typed array must not be read after recycling, so every attribute is read above.
        typedArray.recycle()
    }

    /**
     * Takes a color resource id, unlike setTitleColor, which takes a color value.
     */
    fun setColorTitle(colorId: Int) {
        if (colorId == -1) return
        val color = context.getColor(colorId)
        tvTitle.setTextColor(color)
    }

    /**
     * The value 0 means no font attribute, and the title keeps its current typeface.
     */
    fun setCustomFont(fontId: Int) {
        if (fontId == 0) return
        val typeface = ResourcesCompat.getFont(context, fontId)
        tvTitle.typeface = typeface
    }

    /**
     * Left, top and right padding are always 16dp; bottom padding is 16dp or 0.
     */
    fun setExtraBottomPadding(withExtraBottomPadding: Boolean) {
        rlRoot.setPadding(
            16.dpToPx,
            16.dpToPx,
            16.dpToPx,
            if (withExtraBottomPadding) 16.dpToPx else 0
        )
    }

    fun setImage(imageId: Int) {
        ivImage.setImageResource(imageId)
    }

    /**
     * Example: null or empty text hides the subtitle and centers the image vertically, while
     * non-empty text shows it and aligns the image to the top. The cast throws unless ivImage's
     * layout params are LinearLayout.LayoutParams.
     */
    fun setSubTitle(subTitle: CharSequence?) {
        tvSubtitle.text = subTitle
        tvSubtitle.show(tvSubtitle.text.isNotEmpty())
        ivImage.layoutParams = (ivImage.layoutParams as LinearLayout.LayoutParams).apply {
            gravity = if (tvSubtitle.text.isNotEmpty()) Gravity.TOP else Gravity.CENTER_VERTICAL
        }
    }

    fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    fun setTitle(title: Int) {
        setTitle(context.getString(title))
    }

    fun setTitleColor(color: Int) {
        tvTitle.setTextColor(color)
    }

    /**
     * Only BOLD gives a bold title; NORMAL and any other style, such as ITALIC, fall back to the
     * default typeface.
     */
    fun setTypeface(typefaceStyle: Int) {
        when (typefaceStyle) {
            Typeface.NORMAL -> {
                tvTitle.typeface = Typeface.DEFAULT
            }
            Typeface.BOLD -> {
                tvTitle.typeface = Typeface.DEFAULT_BOLD
            }
            else -> {
                tvTitle.typeface = Typeface.DEFAULT
            }
        }
    }
}
