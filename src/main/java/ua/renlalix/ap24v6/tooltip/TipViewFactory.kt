/*
 * Inflates the default tip layout and configures it from an options bit mask. Bit 0b0010 hides the
 * title, and bit 0b10_0000 leaves the button plain instead of colored. Any width other than -1 is
 * forced onto the content container. The message comes from the given string resource, and the
 * button always shows core_understand. The inflated view and its button are returned together in a
 * com.google.zxing.b.
 */
package ua.renlalix.ap24v6.tooltip

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes

import com.google.android.material.button.MaterialButton

import ua.renlalix.ap24.R
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.setBackgroundTintCompat
import ua.renlalix.pbthemes.ThemeUtilsPb

class TipViewFactory {

    companion object {
        private const val OPTION_HIDE_TITLE = 0b0010
        const val OPTION_PLAIN_STYLE = 0b10_0000

        @JvmStatic
        fun inflate(
            context: Context,
            @StringRes messageResId: Int,
            width: Int,
            options: Int
        ): com.google.zxing.b {
            // Kotlin's infix and binds tighter than !=, so each flag is masked before comparing.
            // Options 0 shows the sender_fio_tip_title title with a colored button; 0b10_0010
            // hides the title and keeps the button plain.
            val showTitle = if (options and OPTION_HIDE_TITLE != 0) null else R.string.sender_fio_tip_title
            val coloredStyle = options and OPTION_PLAIN_STYLE == 0
            val view = View.inflate(context, R.layout.default_tip_view, null)
            val buttonTip = view.findViewById<MaterialButton>(R.id.btnApply)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvMessage = view.findViewById<TextView>(dynamic.components.R.id.tvMessage)
            val llContent = view.findViewById<ViewGroup>(R.id.llContent)
            // -1 leaves the width from the layout file in place.
            if (width != -1) {
                llContent.layoutParams.width = width
            }
            if (showTitle != null) {
                tvTitle.setText(showTitle)
                tvTitle.visibility = View.VISIBLE
            } else {
                // Without a title, the message gets a 16 dp bottom margin. This only applies when
                // its layout params support margins.
                val marginPx = getDpToPx(16)
                val message = tvMessage.layoutParams as? ViewGroup.MarginLayoutParams
                if (message != null) {
                    message.bottomMargin = marginPx
                    tvMessage.layoutParams = message
                }
            }
            // The colored style gives white text, a secondary-color fill and a 2 dp white stroke.
            if (coloredStyle) {
                buttonTip.setTextColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_whiteTextConstant_attr))
                buttonTip.setBackgroundTintCompat(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_secondaryColor_attr))
                buttonTip.strokeWidth = getDpToPx(2)
                buttonTip.strokeColor = ColorStateList.valueOf(
                    ThemeUtilsPb.getColorByAttr(
                        context,
                        R.attr.pb_whiteTextConstant_attr
                    )
                )
            }
            tvMessage.setText(messageResId)
            buttonTip.setText(R.string.core_understand)
            return com.google.zxing.b(14, view, buttonTip, false)
        }
    }
}
