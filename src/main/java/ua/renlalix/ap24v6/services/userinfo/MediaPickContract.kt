/*
 * A visual-media pick contract that uses the platform photo picker where it exists. On older
 * devices it builds an ACTION_GET_CONTENT intent and turns the requested media type into a MIME
 * type filter.
 */
package ua.renlalix.ap24v6.services.userinfo

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.PickVisualMediaRequest
import android.os.ext.SdkExtensions
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class MediaPickContract(value: Int) : PickVisualMedia() {

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        // The && short-circuits, so SdkExtensions.getExtensionVersion is called only on API 30 or
        // higher, where it exists.
        return when {
            // The system picker is used on API 33+, or on API 30+ when the R extension version is
            // at least 2;
            // otherwise ACTION_GET_CONTENT is used.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2 -> super.createIntent(context, input)
            else -> Intent(Intent.ACTION_GET_CONTENT).apply {
                // ImageAndVideo and any unknown type map to null here; ImageOnly and VideoOnly map
                // to wildcards, and SingleMimeType passes its own type.
                type = when (val mediaType = input.mediaType) {
                    is PickVisualMedia.ImageAndVideo -> null
                    is PickVisualMedia.ImageOnly -> "image/*"
                    is PickVisualMedia.VideoOnly -> "video/*"
                    is PickVisualMedia.SingleMimeType -> mediaType.mimeType
                    else -> null
                }
                // A null type widens to any type, and EXTRA_MIME_TYPES then narrows the choice
                // back to images and videos.
                if (type == null) {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                }
            }
        }
    }
}
