/*
 * Scrollable picker built on a vertical RecyclerView with snapping. setItems pads the strings with
 * three blank rows at each end, and setPosition scrolls to a row. A scroll listener restyles the
 * rows near the visible edges through WheelAdapter's reDraw, and getSelectedPosition reads the
 * first visible adapter position.
 */
package dynamic.components.elements.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import dynamic.components.R

class WheelView : FrameLayout {
    private val wheelViewManager by lazy { LinearLayoutManager(context) }
    private val adapter by lazy { WheelAdapter() }
    private lateinit var rvPicker: RecyclerView

    private var rvY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)


    init {

        LayoutInflater.from(context).inflate(R.layout.wheel_view, this)
        rvPicker = findViewById(R.id.rvPicker)
        rvPicker.apply {
            layoutManager = wheelViewManager
            adapter = this@WheelView.adapter
        }
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(rvPicker)
        rvPicker.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll steps of exactly one pixel are skipped. Otherwise the holders around the
                // first and last fully visible rows are redrawn, and setColor ignores positions
                // without a bound holder, such as negative ones.
                if (dy != -1 && dy != 1) {
                    val fPos = wheelViewManager.findFirstCompletelyVisibleItemPosition()
                    val lPos = wheelViewManager.findLastCompletelyVisibleItemPosition()
                    for (i in -2..3) {
                        setColor(fPos + i)
                    }
                    for (i in -2..2) {
                        setColor(lPos + i)
                    }
                }
            }

        })

        // Adapter changes do not resize the RecyclerView, so it can skip laying itself out again.
        rvPicker.setHasFixedSize(true)
    }

    fun getSelectedPosition(): Int {
        // With three blank rows prepended, adapter position p holds data item p - 3, so a first
        // visible position of p names the data item three rows below it.
        return wheelViewManager.findFirstVisibleItemPosition()

    }


    // empty rows on both ends let the outer items scroll into the middle
    fun setItems(map: List<String>) {
        val centerRow = listOf("", "", "")
        val sx = map.toMutableList().apply {
            addAll(0, centerRow)
            addAll(centerRow)
        }
        adapter.list = sx
        adapter.notifyDataSetChanged()
        // Defaults to the middle item; for example, 12 items give setPosition(6).
        setPosition(map.size / 2)
    }

    fun setPosition(position: Int) {
        rvPicker.smoothScrollToPosition(position + 6)
    }

    private fun setColor(position: Int) {
        rvY = rvPicker.y
        try {
            (rvPicker.findViewHolderForAdapterPosition(position) as? WheelAdapter.WheelViewHolder)?.let {

                it.reDraw(rvY)
            }
        } catch (e: Exception) {
        }
    }


}
