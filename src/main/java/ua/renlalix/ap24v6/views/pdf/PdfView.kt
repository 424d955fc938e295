/*
 * Shows a PDF file as a vertical list of pages, with a download button, a progress bar and a
 * description from its binding. Setting file opens the file read-only, builds a PdfRenderer, hands
 * it to a PdfAdapter and installs a new layout manager. The view keeps the renderer so it can
 * close it when it is replaced or when the view leaves the window. When the view is attached
 * again, the same file is reopened. The root's bottom padding follows the system bars.
 */
package ua.renlalix.ap24v6.views.pdf

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import dynamic.components.elements.PdfAdapter
import dynamic.components.elements.button.ButtonComponentViewImpl
import java.io.File
import ua.renlalix.ap24v6.databinding.ViewPdfBinding
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible

class PdfView : RelativeLayout {

    val binding: ViewPdfBinding

    var file: File? = null
        set(value) {
            field = value

            // Clearing the file leaves the current renderer and adapter in place.
            if (value == null) return

            // Throws if the file cannot be opened or is not a readable PDF; the descriptor is then
            // closed.
            val parcelFileDescriptor =
                ParcelFileDescriptor.open(value, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = try {
                PdfRenderer(parcelFileDescriptor)
            } catch (e: Exception) {
                parcelFileDescriptor.close()
                throw e
            }

            binding.rvPdf.adapter = PdfAdapter(pdfRenderer)
            // The old renderer is closed only after the list has been given the new adapter.
            renderer?.close()
            renderer = pdfRenderer
            binding.rvPdf.apply {
                // Keeps up to three off-screen page views without rebinding them.
                setItemViewCacheSize(3)

                layoutManager =
                    CustomizableScrollLinearLayoutManager(
                        context = context,
                        orientation = LinearLayoutManager.VERTICAL,
                        reverseLayout = false
                    )
                        .apply {
                            // Scale 1 leaves scrolling unchanged; this constructor does not set
                            // the value itself.
                            scaleFactor = 1f
                        }
            }
        }

    // Renderer behind the current adapter; it owns and closes its file descriptor.
    private var renderer: PdfRenderer? = null

    var buttonSkin: ButtonComponentViewImpl.ButtonSkin? = null
        set(value) {
            field = value
            // The skin, null included, is passed to the inner button each time it is set.
            binding.bDownload.button.setSkin(value)
        }

    constructor(context: Context, attrSet: AttributeSet?) : this(context, attrSet, DEFAULT_STYLE)

    constructor(
        context: Context,
        attrSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attrSet, defStyle) {

        binding = ViewPdfBinding.inflate(LayoutInflater.from(context), this, true)

        binding.tvDesc.gone()

        binding.pbProgress.invisible()

        // A tap on the download button is reported as a click on this view, so the owner's click
        // listener handles it.
        binding.bDownload.setOnClickListener {
            performClick()
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.rlRoot) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding changes, to the system bar height; the same insets are
            // returned to go on to other views.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
            insets
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reassigning the field runs its setter again and reopens the file after a detach closed
        // the renderer; with no file it does nothing.
        if (renderer == null) file = file
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        renderer?.close()
        // A null renderer is what tells onAttachedToWindow to reopen the file.
        renderer = null
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
