package ua.renlalix.core.utils

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the list is scrolled to within [threshold] items of its end (the
 * bottom for [ScrollDirection.SCROLL_DIRECTION_DOWN], the top for UP), while loading is enabled.
 * The request is made once; loading must be enabled again after the page arrives.
 */
open class LoadMoreScrollHelper(
    recyclerView: RecyclerView,
    private val scrollDirection: ScrollDirection = ScrollDirection.SCROLL_DIRECTION_DOWN,
    private val threshold: Int = 3
) {
    enum class ScrollDirection { SCROLL_DIRECTION_UP, SCROLL_DIRECTION_DOWN }

    fun interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var recyclerView: RecyclerView? = null
    private var listener: OnLoadMoreListener? = null
    private var loadMoreEnabled = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val count = manager.itemCount
            val nearEnd = when (scrollDirection) {
                ScrollDirection.SCROLL_DIRECTION_DOWN -> dy > 0 && manager.findLastVisibleItemPosition() >= count - 1 - threshold
                ScrollDirection.SCROLL_DIRECTION_UP -> dy < 0 && manager.findFirstVisibleItemPosition() <= threshold
            }
            if (loadMoreEnabled && count > 0 && nearEnd) {
                loadMoreEnabled = false
                listener?.onLoadMore()
            }
        }
    }

    init {
        attachTo(recyclerView)
    }

    /** Moves the helper to [recyclerView], e.g. after the view is made again. */
    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.listener = listener
    }
}

class ScrollHelper(
    recyclerView: RecyclerView,
    direction: ScrollDirection = ScrollDirection.SCROLL_DIRECTION_DOWN
) : LoadMoreScrollHelper(recyclerView, direction) {

    interface Listener {
        fun onLoadMore()
    }

    fun setListener(listener: Listener?) = setOnLoadMoreListener(listener?.let { OnLoadMoreListener { it.onLoadMore() } })

    fun setNeedToLoad(needToLoad: Boolean) = setLoadMoreEnabled(needToLoad)
}

/**
 * Draws the header of the section at the top of the list over the items, pushed up by the next
 * section's header as it arrives.
 */
class HeaderItemDecoration(@Suppress("UNUSED_PARAMETER") recyclerView: RecyclerView, private val listener: StickyHeaderInterface) :
    RecyclerView.ItemDecoration() {

    /** What the adapter tells the decoration about its sections. */
    interface StickyHeaderInterface {
        /** Position of the header of the section that [itemPosition] is in, or -1. */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        fun getHeaderLayout(headerPosition: Int): Int

        fun bindHeaderData(header: View, headerPosition: Int)

        fun isHeader(itemPosition: Int): Boolean
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = listener.getHeaderPositionForItem(topPosition)
        if (headerPosition < 0) return
        val header = LayoutInflater.from(parent.context)
            .inflate(listener.getHeaderLayout(headerPosition), parent, false)
        listener.bindHeaderData(header, headerPosition)
        layoutHeader(parent, header)
        val contact = childInContact(parent, header.bottom)
        canvas.save()
        if (contact != null && listener.isHeader(parent.getChildAdapterPosition(contact))) {
            canvas.translate(0f, (contact.top - header.height).toFloat())
        }
        header.draw(canvas)
        canvas.restore()
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    private fun layoutHeader(parent: ViewGroup, header: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        header.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams.width),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }
}
