/*
 * Holds a page row's ImageView, found by id, and the adapter that created it. Binding reads the
 * renderer and scale from that adapter.
 */
package pdfviewer.pdf_viewer.zoomrecyclerView

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R

class PageViewHolder(adapter: PdfPageAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val owner: PdfPageAdapter = adapter
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
}
