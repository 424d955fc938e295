/*
 * Hides a form field once its fade-out animation ends, using a two-step callback chosen by caseId.
 * Cases 0 and 2 take an AnimListenerHelper and register a new instance with case 1 or 3 as its end
 * action. Case 1 then hides tilDestination, and case 3 hides tilFioForeignCard.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.ap24v6.databinding.P2pFragmentBinding
import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.core.utils.gone

class P2pAnimationListener(
    val binding: P2pFragmentBinding,
    val caseId: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val b = binding
        when (caseId) {
            0 -> {
                val p = p1 as AnimListenerHelper
                p.onAnimationEnd(
                    P2pAnimationListener(
                        binding = b,
                        caseId = 1,
                    ),
                )
            }

            1 -> {
                b.tilDestination.gone()
            }
            2 -> {
                val p = p1 as AnimListenerHelper
                p.onAnimationEnd(
                    P2pAnimationListener(
                        binding = b,
                        caseId = 3,
                    ),
                )
            }
            else -> {
                // Reached by case 3 and by any id other than 0, 1 and 2.
                b.tilFioForeignCard.gone()
            }
        }
    }
}
