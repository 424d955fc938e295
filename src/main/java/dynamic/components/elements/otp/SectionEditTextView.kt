/*
 * Edit text that tells its backspace listener when delete is released on an empty field, a press
 * that removes no text.
 */
package dynamic.components.elements.otp

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import dynamic.components.utils.LogUtils

class SectionEditTextView : AppCompatEditText {
    private val TAG = "SegmentedEditText"

    constructor(context: Context) : super(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    var backspaceListener: BackSpaceListener? = null

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        LogUtils.logt(TAG, "dispatchKeyEvent: $event")
        if (event != null) {
            // Only the key-up of delete counts, so one press notifies once; the event still goes
            // on to the superclass either way.
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DEL) {
                // A null text does not notify.
                if (text?.isEmpty() == true) {
                    backspaceListener?.onBackSpace()
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    interface BackSpaceListener {
        fun onBackSpace()
    }
}
