/*
 * Turns a Glide load result into a content URI for sharing and passes that URI with a MIME type to
 * onReady. Type 0 expects the resource to be a File and shares it where it is. Any other type
 * expects a Bitmap, which is first written as a PNG into the app cache. A failed load shows a
 * snackbar on the fragment's view, which must still exist because requireView is used.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.FileProvider
import com.bumptech.glide.request.transition.Transition
import dynamic.components.R
import java.io.File
import ua.renlalix.core.snackbar.SnackbarHelper

class ImageShareTarget(
    private val context: Context,
    private val onReady: aws.smithy.kotlin.runtime.time.o,
    private val fragment: PaymentBundleFragment,
    private val type: Int
) : com.bumptech.glide.request.target.CustomTarget<Any>() {

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        when (type) {
            0 -> {
                // With type 0, any resource that is not a File makes this cast throw
                // ClassCastException.
                val file = resource as File
                // getUriForFile throws IllegalArgumentException unless the file lies under a path
                // configured for this authority.
                val uri = FileProvider.getUriForFile(
                    context,
                    "ua.renlalix.ap24v6.fileprovider",
                    file
                )

                // Only the extension decides the type: shared.WEBP gives image/webp, while any
                // other extension, png included, gives image/gif.
                val mimeType =
                    if (file.extension.equals("webp", ignoreCase = true)) "image/webp" else "image/gif"

                onReady.invoke(uri, mimeType)
            }

            else -> {
                val bitmap = resource as Bitmap
                // Every share writes the same images/shared_image.png, so each one overwrites the
                // last.
                val file = File(context.cacheDir, "images").apply { mkdirs() }
                val imageFile = File(file, "shared_image.png")

                // PNG is lossless, so the quality of 100 is ignored, and use closes the stream
                // even if compress throws.
                imageFile.outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }

                val uri = FileProvider.getUriForFile(
                    context,
                    "ua.renlalix.ap24v6.fileprovider",
                    imageFile
                )

                onReady.invoke(uri, "image/png")
            }
        }
    }

    /** A clear (the share done, or the fragment gone) needs nothing released. */
    override fun onLoadCleared(placeholder: Drawable?) {}

    /**
     * Both types show the same error snackbar whenever the load fails.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (type) {
            0 -> {
                fragment.snackbar(
                    SnackbarHelper(
                        fragment.requireView(),
                        fragment.getString(R.string.operation_failed_please_try_again_later),
                        0
                    )
                )
            }

            else -> {
                fragment.snackbar(
                    SnackbarHelper(
                        fragment.requireView(),
                        fragment.getString(R.string.operation_failed_please_try_again_later),
                        0
                    )
                )
            }
        }

    }
}
