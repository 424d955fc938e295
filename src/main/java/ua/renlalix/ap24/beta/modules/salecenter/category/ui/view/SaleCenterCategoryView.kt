/*
 * Shows one sale-center category as a logo, a divider, a title and a subtitle, or as a single
 * centered title when the category has only a title. Assigning `category` runs `updateViews`,
 * which binds text and image and decides what is visible. It also sets the logo height and picks
 * the title color from which of image, title and subtitle are non-empty. The logo's layout params
 * are captured once at inflation and reused on every update.
 */
package ua.renlalix.ap24.beta.modules.salecenter.category.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import library.core.theme.ResourceCompat
import ua.renlalix.ap24.beta.R
import ua.renlalix.ap24.beta.modules.salecenter.category.model.SaleCenterCategoryModel
import ua.renlalix.ap24.beta.modules.salecenter.ui.view.BaseSaleCenterView
import ua.renlalix.ap24.beta.utils.ui.DisplayUtils
import ua.renlalix.ap24.beta.views.RobotoRegularTextView
import ua.renlalix.ap24.beta.views.ViewUtils

class SaleCenterCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSaleCenterView(context, attrs, defStyleAttr) {

    /**
     * Every assignment, null included, rebinds all children; a null category is treated like one
     * whose fields are all empty.
     */
    var category: SaleCenterCategoryModel? = null
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Read from the inflated logo in `init`, before any category can be set, so `updateViews` can
     * change the height on this same object.
     */
    private val layoutParams: LinearLayout.LayoutParams

    init {
        LayoutInflater.from(context).inflate(R.layout.sale_center_category_view, this)
        layoutParams = findViewById<AppCompatImageView>(R.id.ivLogo)!!.layoutParams
                as LinearLayout.LayoutParams
    }

    private fun updateViews() {
        bindImage(findViewById(R.id.ivLogo), category?.image)
        // An empty or missing image hides both the logo and the divider beside it.
        ViewUtils.setHidden(findViewById(R.id.ivLogo), category?.image.isNullOrEmpty())
        ViewUtils.setHidden(findViewById(R.id.vDivider), category?.image.isNullOrEmpty())
        // The top title shows only when there is a title and also an image or a subtitle.
        ViewUtils.setHidden(
            findViewById(R.id.tvTitle),
            category?.title.isNullOrEmpty() or (category?.image.isNullOrEmpty() and category?.subTitle.isNullOrEmpty())
        )

        bindText(findViewById(R.id.tvCenterTitle), category?.title)
        // The centered title shows only for a title-only category; for example, title "A" with no
        // image or subtitle shows it and hides `llContent` below.
        ViewUtils.setHidden(
            findViewById(R.id.tvCenterTitle),
            category?.title.isNullOrEmpty() or category?.image.isNullOrEmpty().not() or category?.subTitle.isNullOrEmpty().not()
        )
        ViewUtils.setHidden(
            findViewById(R.id.llContent),
            category?.title.isNullOrEmpty().not() and category?.image.isNullOrEmpty() and category?.subTitle.isNullOrEmpty()
        )
        findViewById<TextView>(R.id.tvTitle)!!.text = category?.title + "\n"
        bindText(findViewById(R.id.tvSubTitle), category?.subTitle)

        // The logo is 160dp tall without a subtitle and 92dp with one.
        layoutParams.height = if (category?.subTitle.isNullOrEmpty()) {
            DisplayUtils.dpToPx(context, 160)
        } else {
            DisplayUtils.dpToPx(context, 92)
        }

        findViewById<RobotoRegularTextView>(R.id.tvTitle)!!.setTextColor(colorTitle)
        findViewById<RobotoRegularTextView>(R.id.tvCenterTitle)!!.setTextColor(colorTitle)
        // The params are assigned back so the view lays itself out again; changing only the height
        // field would not trigger that.
        findViewById<AppCompatImageView>(R.id.ivLogo)!!.layoutParams = layoutParams
    }

    /**
     * Primary color when there is neither subtitle nor image, or when both title and subtitle
     * exist; label color otherwise, for example an image with a title but no subtitle.
     */
    private val colorTitle
        get() = if (category?.subTitle.isNullOrEmpty()
                .and(category?.image.isNullOrEmpty())
        ) {
            ResourceCompat.getColor(context, R.attr.pb_primaryTextColor_attr)
        } else {
            if (category?.title.isNullOrEmpty().not()
                    .and(category?.subTitle.isNullOrEmpty().not())
            ) {
                ResourceCompat.getColor(context, R.attr.pb_primaryTextColor_attr)
            } else {
                ResourceCompat.getColor(context, R.attr.pb_labelTextColor_attr)
            }
        }
}
