/*
 * A RadioGroup whose check(id) also updates direct CheckableLayout children, not only
 * RadioButtons. Each such child is checked exactly when its view id equals the requested id, and
 * only then does RadioGroup's own check run.
 */
package ua.renlalix.ap24v6.qr

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

class RadioGroupLayout(context: Context?, attrs: AttributeSet?) : RadioGroup(context,attrs){
    // Keeps child CheckableLayouts and RadioButtons in sync with the checked id
    override fun check(id: Int) {
        for (i in 0..childCount) {
            val childAt = getChildAt(i)
            if (childAt is CheckableLayout) {
                childAt.isChecked = childAt.id == id
            }

            if (childAt is RadioButton) {
                childAt.isChecked = childAt.id == id
            }
        }
        super.check(id)
    }
}
