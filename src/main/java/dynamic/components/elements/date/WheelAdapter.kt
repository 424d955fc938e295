/*
 * Supplies the wheel's text rows to a RecyclerView, and positions outside the list show empty
 * text. Each holder can restyle its row from its vertical position through reDraw.
 */
package dynamic.components.elements.date

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.R
import ua.renlalix.core.utils.getDpToPx
import unnamed.StringHelpers

class WheelAdapter : RecyclerView.Adapter<WheelAdapter.WheelViewHolder>() {

    var list: List<String> = emptyList()


    override fun getItemCount(): Int {
        return list.size
    }


    fun getText(position: Int) = if  (position in list.indices) list[position] else ""

    override fun onBindViewHolder(holder: WheelViewHolder, position: Int) {
        holder.tvData.text = getText(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WheelViewHolder {
        return WheelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wheel_view_item, parent, false))
    }

    inner class WheelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Half of getDpToPx(200), used to normalise a row's offset in reDraw.
         */
        val heightRv = getDpToPx(200) / 2
        val tvData: AppCompatTextView = view.findViewById(R.id.tvData)
        val ll: LinearLayout = view.findViewById(R.id.ll)


        private fun changeHeightView(percent: Float) {
            val lp = tvData.layoutParams as LinearLayout.LayoutParams
            lp.height = getDpToPx(returnValue(percent, 28f, 32f).toInt())
            tvData.requestLayout()
        }

        private fun setAlpha(percent: Float) {
            view.alpha = percent
        }

        // scales, fades and resizes the row by its distance from the top of the wheel
        fun reDraw(rvY: Float) {

            // This is the row's offset (plus 16 dp) from the wheel's top, divided by heightRv.
            // Past heightRv the ratio is mirrored as |1 - excess/heightRv|. With heightRv of 100
            // px, offsets 50 and 150 both give 0.5 and offset 100 gives 1.
            var percentCurrent = (this.view.y + getDpToPx(16) - rvY) / heightRv
            if (this.view.y + getDpToPx(16) - rvY > heightRv) {
                val dY = this.view.y + getDpToPx(16) - rvY - heightRv
                percentCurrent = kotlin.math.abs((1 - (dY / heightRv)))
            }
            // The ratio feeds returnValue with limits of 0.6 to 1 for scale, 0.15 to 1 for alpha
            // and 28 to 32 dp for height.
            tvData.scaleX = returnValue(percentCurrent, 0.6f, 1f)
            tvData.scaleY = returnValue(percentCurrent, 0.6f, 1f)
            setAlpha(returnValue(percentCurrent, 0.15f, 1f))
            changeHeightView(percentCurrent)

        }

        fun returnValue(percent: Float, startValue: Float, endValue: Float): Float {
            return StringHelpers.lerpScaled(endValue, startValue, percent, startValue)

        }
    }
}
