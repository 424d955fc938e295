// Stands in for a sections decorator library for RecyclerView (not served): puts a header, inflated from layout c (a
// TextView showing the section's name), above the first item of each section, b naming the section of a position.
// With no b, as the contacts list sets it, no item starts a section and no header is drawn.
package co.netguru.sectionsDecorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class a(private val context: Context) : RecyclerView.ItemDecoration() {
    @JvmField
    var b: ((Int) -> String?)? = null

    @JvmField
    var c: Int = 0

    private fun sectionStartingAt(position: Int): String? {
        val name = b ?: return null
        if (position == RecyclerView.NO_POSITION) return null
        val section = name(position) ?: return null
        return if (position == 0 || name(position - 1) != section) section else null
    }

    private fun header(parent: RecyclerView, section: String): View {
        val view = LayoutInflater.from(context).inflate(c, parent, false)
        (view as? TextView)?.text = section
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val section = sectionStartingAt(parent.getChildAdapterPosition(view)) ?: return
        outRect.top = header(parent, section).measuredHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val section = sectionStartingAt(parent.getChildAdapterPosition(child)) ?: continue
            val view = header(parent, section)
            canvas.save()
            canvas.translate(0f, (child.top - view.measuredHeight).toFloat())
            view.draw(canvas)
            canvas.restore()
        }
    }
}
