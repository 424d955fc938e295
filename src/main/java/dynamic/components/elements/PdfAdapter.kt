/*
 * Supplies one row per page of a PdfRenderer and renders each page into a new bitmap, sized by the
 * current scale, when its row is bound. Setting scaleFactor rebinds every row so pages are redrawn
 * at the new resolution. The attached RecyclerView is kept so that both the rebind and the
 * visibility check can reach it.
 */
package dynamic.components.elements

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.R
import ua.renlalix.pbthemes.ThemeUtilsPb

internal class PdfAdapter(private val renderer: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Multiplier for each page's width and height; ZoomableRecyclerView sets it when a pinch ends.
     */
    private var _scaleFactor: Float = 1f
    var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int {
        return renderer.pageCount
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class ViewerItemViewHolder1(val view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.imageView)

        fun bind(position: Int) {
            // A renderer can have only one page open at a time, so the page is closed after
            // rendering and before the next bind opens another.
            val page: PdfRenderer.Page = renderer.openPage(position)
            val newWidth = page.width * _scaleFactor
            val newHeight = page.height * _scaleFactor

            // Example: a 612x792 page at scale 1.5 gives a 918x1188 bitmap; toInt drops any
            // fraction.
            val bitmap = Bitmap.createBitmap(newWidth.toInt(), newHeight.toInt(), Bitmap.Config.ARGB_8888)

            bitmap.eraseColor(
                ThemeUtilsPb.getColorByAttr(
                    view.context,
                    R.attr.pb_whiteConstantS_attr
                )
            )

            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()
            imageView.setImageBitmap(bitmap)
        }
    }

    var scaleFactor: Float
        get() = _scaleFactor
        set(value) {
            _scaleFactor = value
            recyclerView?.adapter?.notifyDataSetChanged()
        }

    // Outside a layout pass, pages more than one position outside the visible range are not rendered
    private fun shouldNotBind(position: Int): Boolean {
        if (recyclerView?.isComputingLayout == true) return false
        val manager: LinearLayoutManager? = recyclerView?.layoutManager as? LinearLayoutManager

        return manager?.let {
            // The window is widened by one row on each side: with rows 4 to 6 visible, positions 3
            // to 7 bind and positions 2 and 8 are skipped.
            val last = it.findLastVisibleItemPosition() + 1
            val first = it.findFirstVisibleItemPosition() - 1

            last < position || first > position
        }
            ?: false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A skipped holder is marked changed, so a later layout binds it before it shows.
        if (shouldNotBind(position))
            return notifyItemChanged(position)

        (holder as ViewerItemViewHolder1).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_viewer_item, parent, false)

        return ViewerItemViewHolder1(view)
    }
}
