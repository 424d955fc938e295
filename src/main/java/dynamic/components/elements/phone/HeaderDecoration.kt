package dynamic.components.elements.phone

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a sticky section header over the list for its top visible item.
 */
class HeaderDecoration(recyclerView: RecyclerView, private val listener: StickyHeaderInterface) :
    RecyclerView.ItemDecoration() {
    /**
     * Height of the most recently measured header.
     */
    private var stickyHeaderHeight: Int? = null

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    /**
     * The header is never attached to the RecyclerView, so it has to be measured and laid out by
     * hand before draw. Width matches the parent exactly, height is left unspecified, and the
     * parent's padding is taken off both.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth =
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight =
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        stickyHeaderHeight = view.measuredHeight
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Returns the child whose span holds contactPoint, with top <= contactPoint < bottom, or null
     * when no child covers it.
     */
    private fun getChildInItem(parent: RecyclerView, contactPoint: Int): View? {
        (0 until parent.childCount).map { parent.getChildAt(it) }.forEach {
            if (it.bottom > contactPoint) {
                if (it.top <= contactPoint) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * A new header is inflated on every draw pass. The item position is null when the layout
     * manager is not a LinearLayoutManager.
     */
    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View {
        val headerPosition = listener.getHeaderPositionForItem(itemPosition)
        val layout = listener.getHeaderLayout(headerPosition)
        val header = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        listener.bindHeaderData(header, headerPosition, (parent.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition())
        return header
    }

    /**
     * Pushes the current header up as the next one arrives. With the next header's top at 30 and a
     * current header 48 high, the canvas shifts by -18.
     */
    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent)
        // An empty list draws no header.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // Adapter position is unavailable while items are being removed or rebound, so nothing is
        // drawn then.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }
        val currentHeader = getHeaderViewForItem(topChildPosition, parent)
        fixLayoutSize(parent, currentHeader)
        // The header is laid out at 0, so its bottom equals its height. The child spanning that
        // line decides whether the header sticks or is pushed.
        val childInContact = getChildInItem(parent, currentHeader.bottom) ?: return
        if (listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact)
            return
        }
        drawHeader(c, currentHeader)
    }

    interface StickyHeaderInterface {

        /**
         * This method gets called by [HeaderDecoration] to fetch the position of the header item in the adapter
         * that is used for (represents) item at specified position.
         * @param itemPosition int. Adapter's position of the item for which to do the search of the position of the header item.
         * @return int. Position of the header item in the adapter.
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        /**
         * This method gets called by [HeaderDecoration] to get layout resource id for the header item at specified position.
         * @param headerPosition int. Position of the header item in the adapter.
         * @return int. Layout resource id.
         */
        @LayoutRes
        fun getHeaderLayout(headerPosition: Int): Int

        /**
         * This method gets called by [HeaderDecoration] to setup the header View.
         * @param header View. Header to setup.
         * @param headerPosition int. Position of the header within the adapter.
         * @param itemPosition int. Position of the first item visible on the list
         */
        fun bindHeaderData(header: View, headerPosition: Int, itemPosition: Int?)

        /**
         * This method gets called by [HeaderDecoration] to verify whether the item represents a header.
         * @param itemPosition int.
         * @return true, if item at the specified adapter's position represents a header.
         */
        fun isHeader(itemPosition: Int): Boolean
    }

    /**
     * This listener never intercepts, so touches on the header area still reach the items under
     * it.
     */
    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }
}
