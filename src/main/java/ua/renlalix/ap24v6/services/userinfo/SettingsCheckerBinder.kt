/*
 * Applies one value to a SettingsCheckerView: the icon from a drawable or resource id, the title
 * or subtitle from text or a string resource id, or, for any other index, several fields read from
 * a TypedArray. The instance is itself a function of Any, so it can be passed wherever a
 * one-argument callback is expected. The value must match the cast for its case, or the call
 * throws ClassCastException.
 */
package ua.renlalix.ap24v6.services.userinfo

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

// caseIndex selects which attribute of the view is updated with the passed value
internal class SettingsCheckerBinder(
    private val view: SettingsCheckerView,
    private val caseIndex: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                view.binding.icon.setImageDrawable(p1 as Drawable)
            }
            1 -> {
                view.binding.icon.setImageResource(p1 as Int)
            }
            2 -> {
                view.binding.title.text = p1 as CharSequence
            }
            3 -> {
                view.binding.title.setText(p1 as Int)
            }
            4 -> {
                view.binding.subTitle.text = p1 as CharSequence
            }
            5 -> {
                view.binding.subTitle.setText(p1 as Int)
            }
            else -> {
                // Every index outside 0 to 5 lands here, so a wrong caseIndex is read as a
                // TypedArray case.
                p1 as TypedArray
                view.text = p1.getText(4)
                view.subText = p1.getText(2)
                // If there is no resource at index 3, this gives 0 and passes it on to
                // setImageResource.
                val srcId = p1.getResourceId(3, 0)
                val binding = view.binding
                binding.icon.setImageResource(srcId)
                // The arrow is shown and the switcher hidden only when index 0 is true; otherwise
                // both keep their current visibility.
                if (p1.getBoolean(0, false)) {
                    binding.arrow.show()
                    binding.switcher.gone()
                }
            }
        }
    }

}
