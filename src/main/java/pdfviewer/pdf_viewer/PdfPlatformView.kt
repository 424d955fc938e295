/*
 * Hosts a PDF in a Flutter platform view. The view is a ZoomableRecyclerView with one row per
 * page, and Dart drives it over a method channel named after the view id. A "filePath" call opens
 * the file read-only, builds a PdfRenderer and swaps in a PdfPageAdapter for it. A "bottomPadding"
 * call converts a dp value to pixels and replaces the bottom-margin decoration. The current
 * renderer is closed when Flutter disposes the view.
 */
package pdfviewer.pdf_viewer

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.TypedValue
import android.view.View

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

import java.io.File

import pdfviewer.pdf_viewer.zoomrecyclerView.CustomizableScrollLinearLayoutManager
import pdfviewer.pdf_viewer.zoomrecyclerView.PdfPageAdapter
import pdfviewer.pdf_viewer.zoomrecyclerView.ZoomableRecyclerView

class PdfPlatformView(val context: Context, messenger: BinaryMessenger, id: Int) : PlatformView, MethodChannel.MethodCallHandler {
    val recyclerView = ZoomableRecyclerView(context, null, 0)
    /**
     * Renderer behind the installed adapter. It stays null until the first successful open.
     */
    var pdfRenderer: PdfRenderer? = null
    /**
     * Kept so that the next bottomPadding call can remove this decoration before adding its
     * replacement.
     */
    var bottomPadding: BottomMarginItemDecoration? = null

    init {
        // Keeps up to three off-screen page views ready without binding them again.
        recyclerView.setItemViewCacheSize(3)
        recyclerView.layoutManager = CustomizableScrollLinearLayoutManager(context).apply {
            scaleFactor = 1f
        }
        MethodChannel(messenger, "pdf_viewer_plugin_$id").setMethodCallHandler(this)
    }

    override fun dispose() {
        pdfRenderer?.close()
    }

    override fun getView(): View = recyclerView

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "filePath") {
            val filePath = call.arguments as String
            val file = File(filePath)
            if (file.exists()) {
                try {
                    val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    // If the renderer cannot be built, nothing owns the descriptor yet. It is
                    // closed here, then the error is rethrown to the outer catch and sent back as
                    // openFailed.
                    val renderer = try {
                        PdfRenderer(fileDescriptor)
                    } catch (e: Exception) {
                        fileDescriptor.close()
                        throw e
                    }
                    recyclerView.adapter = PdfPageAdapter(renderer)
                    // The previous renderer is closed only after the new adapter replaces the one
                    // that reads from it. Closing it first would leave the installed adapter
                    // holding a closed renderer.
                    pdfRenderer?.close()
                    pdfRenderer = renderer
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.error("openFailed", e.message, null)
                    return
                }
                // Replies success only when the file was opened.
                result.success(null)
            } else {
                // A missing file is reported with its path as the error message, and nothing is
                // opened.
                result.error("fileNotFound", filePath, null)
            }
        } else if (call.method == "bottomPadding") {
            // The Double argument is truncated to whole dp before conversion. For example, 20.7
            // becomes 20 dp, which is 40 px at density 2.0, and the pixel result is truncated
            // again.
            val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (call.arguments as Double).toInt().toFloat(), context.resources.displayMetrics).toInt()
            // Removing the old decoration first stops repeated calls from stacking margins.
            bottomPadding?.let { recyclerView.removeItemDecoration(it) }
            bottomPadding = BottomMarginItemDecoration(dp)
            bottomPadding?.let { recyclerView.addItemDecoration(it) }
            result.success(null)
        } else {
            result.notImplemented()
        }
    }


}
