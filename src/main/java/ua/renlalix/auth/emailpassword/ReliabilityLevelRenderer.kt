/*
 * Maps a PasswordLevel onto a PasswordReliabilityView by animating its progress bar to a fill and
 * theme color and writing the matching label into its tvReliability text. As a (PasswordLevel) ->
 * Unit, it can be handed over wherever a level callback of that type is expected.
 */
package ua.renlalix.auth.emailpassword

import ua.renlalix.ap24.R
import ua.renlalix.auth.emailpassword.PasswordReliabilityView.PasswordLevel
import ua.renlalix.pbthemes.ThemeUtilsPb

class ReliabilityLevelRenderer(private val receiver: PasswordReliabilityView) : (PasswordLevel) -> Unit {
    override operator fun invoke(level: PasswordLevel) {
        // The when covers all four levels, so it yields a message in every case. NONE empties the
        // bar with color 0 and a blank label, and the other levels fill 33, 66 or 100 with the
        // error, warning or success color.
        val message = when (level) {
            PasswordLevel.NONE -> {
                receiver.animateProgress(0, 0)
                ""
            }
            PasswordLevel.LOW -> {
                receiver.animateProgress(33, ThemeUtilsPb.getColorByAttr(
                    receiver.context, R.attr.pb_errorColor_attr))
                receiver.context.getString(R.string.not_reliable)
            }
            PasswordLevel.MEDIUM -> {
                receiver.animateProgress(66, ThemeUtilsPb.getColorByAttr(
                    receiver.context, R.attr.pb_warningColor_attr))
                receiver.context.getString(R.string.reliable_partially)
            }
            PasswordLevel.HIGH -> {
                receiver.animateProgress(100, ThemeUtilsPb.getColorByAttr(
                    receiver.context, R.attr.pb_successColor_attr))
                receiver.context.getString(R.string.reliable)
            }
        }
        receiver.tvReliability.text = message
    }

}
