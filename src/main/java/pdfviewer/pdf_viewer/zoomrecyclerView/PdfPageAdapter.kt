/*
 * Supplies one row per page of a PdfRenderer. Each bind renders its page into a new bitmap sized
 * from the page and scale, then shows it in the holder's ImageView. The adapter remembers the
 * RecyclerView it is attached to, so a bind can check which pages are visible and skip the rest.
 */
package pdfviewer.pdf_viewer.zoomrecyclerView

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R

class PdfPageAdapter(val pdfRenderer: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until the adapter is attached. While it is null the visibility check fails, so every
     * bound position is rendered.
     */
    var recyclerView: RecyclerView? = null
    var scale = 1f

    override fun getItemCount(): Int {
        return pdfRenderer.pageCount
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_viewer_item_with_margintop, parent, false)
            return PageViewHolder(this, view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_viewer_item, parent, false)
        return PageViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Outside a layout pass, only pages next to the visible range are rendered.
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager && recyclerView?.isComputingLayout != true) {
            // The window is the visible range widened by one. If positions 4 to 6 are visible, the
            // window is 3..7, so position 8 returns early and its holder keeps its previous image.
            // When nothing is visible, both calls give -1 and the window is -2..0.
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() - 1
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1
            if (position !in firstVisibleItemPosition..lastVisibleItemPosition)
                return
        }
        val currentHolder = holder as PageViewHolder
        val current = currentHolder.owner
        val page = current.pdfRenderer.openPage(position)
        // Page sizes are in points, so at scale 1 a 612x792 page gives a 612x792 pixel bitmap. At
        // scale 1.5 the same page gives 918x1188.
        val bitmap = Bitmap.createBitmap((page.width * current.scale).toInt(), (page.height * current.scale).toInt(), Bitmap.Config.ARGB_8888)
        Log.d("myLogs", "height  "+page.height.toString()+" width "+page.width.toString())
        // A new bitmap starts transparent. Filling it with white gives the page a white background
        // wherever the PDF draws nothing.
        bitmap.eraseColor(android.graphics.Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // PdfRenderer allows only one page open at a time, so the page must be closed before the
        // next bind opens another.
        page.close()
        currentHolder.imageView.setImageBitmap(bitmap)
    }
}
