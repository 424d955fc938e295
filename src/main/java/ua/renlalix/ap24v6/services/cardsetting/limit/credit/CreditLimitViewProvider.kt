/*
 * Returns a view resource or performs a UI action, chosen by param, against the given context. It
 * can return card layout metrics in two variants, a plain drawable, or a ripple-wrapped lock icon
 * in black or white. It can also show the CVV hint dialog. The branches that show the dialog
 * return Unit, and do nothing when the context is not a FragmentActivity.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.widgets.CvvHintFragment
import ua.renlalix.pbthemes.ThemeUtilsPb

internal class CreditLimitViewProvider(
    private val context: Context,
    private val param: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (param) {
            // Params 0 and 1 differ only in the number handed to CardLayoutMetrics.
            0 ->{ CardLayoutMetrics(context, 4) }

            1 ->{ CardLayoutMetrics(context, 6) }

            2 ->{ context.getDrawable(R.drawable.ic_cold_no) }

            3 ->{
                if (context is FragmentActivity) {
                    CvvHintFragment().show(context.getSupportFragmentManager(), "cvv hint")
                }
                Unit
            }

            4 ->{
                // !! throws if the drawable cannot be loaded.
                val icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_card_lock_black)!!
                val color = ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_iconsColor_attr)
                // A single empty state set matches every view state, so the ripple always takes
                // the theme's icon color.
                val colorStateList = ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(color)
                )
                // With a null mask the ripple is masked against the icon drawable itself.
                RippleDrawable(colorStateList, icon, null)
            }

            5 ->{
                val icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_card_lock_white)!!
                val color = ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_iconsColor_attr)
                val colorStateList = ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(color)
                )
                RippleDrawable(colorStateList, icon, null)
            }

            else ->{
                // Same as param 3, except that the soft keyboard is hidden before the hint is
                // shown.
                if (context is FragmentActivity) {
                    KeyboardUtils.hideKeyboard(context)
                    CvvHintFragment().show(context.getSupportFragmentManager(), "cvv hint")
                }
                Unit
            }
        }
    }
}
