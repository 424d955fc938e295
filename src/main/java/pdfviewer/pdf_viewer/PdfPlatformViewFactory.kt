/*
 * Creates a new PdfPlatformView for each view id Flutter requests and gives it the shared
 * messenger. The creation arguments are ignored.
 */
package pdfviewer.pdf_viewer

import android.content.Context

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class PdfPlatformViewFactory(val messenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, id: Int, args: Any?): PlatformView {
        return PdfPlatformView(context, messenger, id)
    }
}
