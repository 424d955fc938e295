/*
 * Click listener for two RadioButtons that checks firstButton and unchecks secondButton. Every
 * kind branch does exactly this, and owner is never read, so the outcome depends only on the order
 * in which the buttons are passed.
 */
package ua.renlalix.ap24v6.services.transfer.multybank

import android.view.View
import android.widget.RadioButton

class RadioClickListener(
    private val owner: P2mSelectBankFragment,
    private val firstButton: RadioButton,
    private val secondButton: RadioButton,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                secondButton.isChecked = false
                firstButton.isChecked = true
            }

            1 -> {
                secondButton.isChecked = false
                firstButton.isChecked = true
            }

            2 -> {
                secondButton.isChecked = false
                firstButton.isChecked = true
            }

            else -> {
                secondButton.isChecked = false
                firstButton.isChecked = true
            }
        }
    }
}
