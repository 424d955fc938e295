/*
 * Shows a PDF file as a zoomable vertical list of rendered pages. Assigning file opens it
 * read-only, builds a PdfRenderer and installs a new PdfAdapter and layout manager. The renderer
 * is closed when the view detaches and is rebuilt from the same file when the view attaches again.
 */
package dynamic.components.elements

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File

internal class PdfView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZoomableRecyclerView(context, attrs, defStyleAttr) {

    var file: File? = null
        set(value) {
            field = value
            generate(value)
        }

    // Renderer backing the current adapter; it owns and closes its file descriptor.
    private var renderer: PdfRenderer? = null

    init {
        setItemViewCacheSize(3)
        layoutManager = CustomizableScrollLinearLayoutManager(context)
    }

    private fun generate(file: File?) {
        file?.run {
            val fileDesc = ParcelFileDescriptor.open(this, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdf = PdfRenderer(fileDesc)
            adapter = PdfAdapter(pdf)
            // The previous renderer is closed only after the new adapter has replaced the adapter
            // that used it.
            renderer?.close()
            renderer = pdf
            setItemViewCacheSize(3)
            layoutManager = CustomizableScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (renderer == null) generate(file)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        renderer?.close()
        renderer = null
    }
}
