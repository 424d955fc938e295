/*
 * Hosts the document-photo capture screen, turning the launch map into a PhotoDocArg and handing
 * it to PhotoDocFragment. The extra key "photo_doc" is the same key the fragment uses for its
 * arguments and its result extra.
 */
package ua.renlalix.ap24v6.services.capture_photo.photo_doc

import androidx.fragment.app.Fragment

import java.io.Serializable
import java.util.HashMap

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.base.BaseCapturePhotoActivity

class PhotoDocActivity : BaseCapturePhotoActivity() {
    override fun createFragment(bundle: HashMap<String, Any?>?): Fragment {
        with(bundle) {
            // The map must hold a String under "filePath" and an Int under "resultCode", or the
            // casts throw; "pattern" may be absent and becomes null.
            val photoDocArg = PhotoDocArg(
                filePath = bundle?.get("filePath") as String,
                pattern = bundle!!["pattern"] as String?,
                resultCode = bundle["resultCode"] as Int
            )
            return PhotoDocFragment.newInstance(photoDocArg)
        }
    }

    override val extraKey: String
        get() = "photo_doc"

    class PhotoDocArg(
        val filePath: String,
        val pattern: String?,
        val resultCode: Int
    ) : Serializable
}
