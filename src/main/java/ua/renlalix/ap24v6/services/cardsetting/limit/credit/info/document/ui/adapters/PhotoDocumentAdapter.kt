/*
 * Holds the photo attachments shown in a RecyclerView and prepares each added image before it is
 * listed. addPhoto reads the image bounds, picks an output format from its mime type, shrinks
 * files above 2 MiB and applies the EXIF rotation, writing a new file whenever it decodes a
 * bitmap. A result is accepted only while the running byte total in sizes stays under the limit.
 * Otherwise it is deleted and onOverLimit receives the total. files drives getItemCount and
 * onBindViewHolder, which hand each PhotoFile to a PhotoDocumentItemView.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.IOException
import kotlin.math.sqrt
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.PhotoFile
import ua.renlalix.core.utils.ImageFileUtils

/**
 * source becomes the fileType of every PhotoFile this adapter creates.
 */
class PhotoDocumentAdapter(
    val source: String,
    private val onOverLimit: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Limit in bytes: a photo is accepted only if the new total is strictly below it.
     */
    private val maxTotalBytes = 10_000_000
     /**
      * Byte size of each accepted file, kept in step with files because addPhoto grows both
      * together.
      */
     val sizes: ArrayList<Int> = arrayListOf()
    var files: ArrayList<PhotoFile> = arrayListOf()

    fun addPhoto(file: File?) {
        if (file == null) return
        val uri = Uri.fromFile(file)
        // Read only the bounds and the mime type of the image
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds the call returns no bitmap but fills outWidth, outHeight and
        // outMimeType, which the scaling and format choice below rely on.
        BitmapFactory.decodeFile(File(uri.path).absolutePath, options)
        val sourceFile = File(uri.path)
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(options.outMimeType)
        // An empty or unrecognized extension falls back to JPEG.
        val format = if (TextUtils.isEmpty(extension)) {
            Bitmap.CompressFormat.JPEG
        } else {
            when (extension) {
                "jfi", "jif", "jpe", "jpg", "jfif", "jpeg" -> Bitmap.CompressFormat.JPEG
                "png" -> Bitmap.CompressFormat.PNG
                "webp" -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.JPEG
            }
        }
        // Stays the source file unless a decoded bitmap is saved to a new file; an IOException
        // before a new file is created also leaves it at the source.
        var resultFile: File? = sourceFile
        var bitmap: Bitmap? = null
        try {
            // Images above 2 MiB are scaled down; smaller ones are decoded only when they have to be rotated
            val decoded: Bitmap? = if (sourceFile.length() > 2_097_152.0) {
                val length = sourceFile.length().toFloat()
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                val ratio = outWidth.toFloat() / outHeight
                // Bytes per pixel turn the 2 MiB budget into a pixel count. For example, 4000x3000
                // at 6,000,000 bytes is 0.5 B/px, giving 4,194,304 px, ratio 1.333, width ≈ 2365
                // and height ≈ 1774.
                var width = sqrt(2_097_152f / (length / (outWidth * outHeight)) / ratio)
                val height: Float
                if (ratio > 1f) {
                    height = width
                    width = ratio * width
                } else {
                    height = width
                    width = ratio * width
                }
                // The computed target width and height are passed to ImageFileUtils to decode a
                // smaller bitmap.
                ImageFileUtils.decodeScaledBitmap(sourceFile, width, height)
            } else {
                val orientation = ExifInterface(sourceFile.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                if (orientation != ExifInterface.ORIENTATION_ROTATE_90 && orientation != ExifInterface.ORIENTATION_ROTATE_180 &&
                    orientation != ExifInterface.ORIENTATION_ROTATE_270) {
                    null
                } else {
                    BitmapFactory.decodeFile(sourceFile.absolutePath)
                }
            }
            if (decoded != null) {
                // The orientation is read again here because the scaled path above has not checked
                // it yet.
                val orientation = ExifInterface(sourceFile.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                val rotated = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> ImageFileUtils.rotateBitmap(decoded, 180f)
                    ExifInterface.ORIENTATION_ROTATE_90 -> ImageFileUtils.rotateBitmap(decoded, 90f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> ImageFileUtils.rotateBitmap(decoded, 270f)
                    else -> decoded
                }
                bitmap = rotated
                // The unrotated bitmap is freed only when rotation produced a separate one; the
                // kept bitmap is freed in finally after saving.
                if (rotated != decoded) decoded.recycle()
                resultFile = ImageFileUtils.createImageFile()
                // A failed save falls back to the source file.
                if (!ImageFileUtils.saveBitmap(resultFile, rotated, format)) {
                    resultFile?.delete()
                    resultFile = sourceFile
                }
            }
        } catch (e: IOException) {
            ImageFileUtils.logger.e(e)
        } finally {
            bitmap?.recycle()
        }
        val fileToResult = resultFile!!
        // contentType comes from the original file's extension, even when the saved copy was
        // re-encoded in another format.
        val photoFile = PhotoFile(name = file.name, contentType = "image/%s".format(file.extension), fileType = source, filePath = fileToResult.absolutePath)
        // Example: with 9,500,000 bytes already accepted, a 600,000-byte file gives 10,100,000,
        // which is not below the limit, so it is rejected.
        val size = sizes.map { it }.sum() + fileToResult.length().toInt()
        if (size < maxTotalBytes) {
            sizes.add(fileToResult.length().toInt())
            this.files.add(photoFile)
            notifyDataSetChanged()
        } else {
            // When no new file was written, this deletes the caller's source file itself.
            fileToResult.delete()
            onOverLimit.invoke(size)
        }
    }

    override fun getItemCount(): Int {
        return this.files.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = PhotoDocumentItemView(parent.context)
        return DocumentPhotoViewHolder(this, view)
    }

    /**
     * The cast holds because onCreateViewHolder only creates DocumentPhotoViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DocumentPhotoViewHolder).documentView.file = this.files[position]
    }
}
