/*
 * Shows a titled wheel of formatted values in a popup and reports the chosen index. The factory
 * result must be a BottomSheetPopup, or the cast throws. Once the popup's view is created, the
 * wheel is filled from data and scrolled to value. Done then passes the wheel's selected position
 * to onNewValue before dismissing.
 */
package dynamic.components.elements.date

import android.app.Activity
import android.view.View
import android.widget.TextView
import dynamic.components.R
import dynamic.components.elements.button.ButtonComponentViewImpl

class RevolverSelector(
        private val context: Activity,
        popupFactory: () -> Any,
        private val caption: String,
        private val value: Int,
        private val data: List<Int>,
        private val toString: (Int) -> String,
        private val onNewValue: (Int) -> Unit,
        private val onBeforeHide: () -> Unit,
) {

    private val popup: BottomSheetPopup = popupFactory() as BottomSheetPopup

    init {
        popup.setOnViewCreatedListener { onViewCreated(it) }
    }

    fun onViewCreated(view: View) {
        view.rootView.findViewById<TextView>(R.id.tvTitle).text = caption
        view.findViewById<WheelView>(R.id.wheel).apply {
            setItems(data.map { toString(it) })
            // value is used as an index into data, the same kind of number that onNewValue
            // receives.
            setPosition(value)
        }.also { wheel ->
            val buttonDone = view.findViewById<ButtonComponentViewImpl>(R.id.btDone)
            buttonDone.setOnClickListener {
                onNewValue(wheel.getSelectedPosition())
                popup.dismiss()
            }
        }
        popup.setOnBeforeHideListener(onBeforeHide)
    }

    fun show() {
        popup.show(context)
    }
}
