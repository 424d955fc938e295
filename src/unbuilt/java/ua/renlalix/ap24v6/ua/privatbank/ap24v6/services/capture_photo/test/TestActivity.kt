/*
 * Gives the capture-photo base activity its key and builds its fragment from a map that holds a
 * file path and a result code.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.test

import androidx.fragment.app.Fragment
import java.io.Serializable
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.base.BaseCapturePhotoActivity

class TestActivity : BaseCapturePhotoActivity() {

    override fun getExtraKey(): String = "test"

    override fun createFragment(map: HashMap<String, Any>?): Fragment {
        // The map must hold "filePath" as a String and "resultCode" as an Int. A null map or a
        // missing or wrongly typed entry makes the cast throw.
        val filePath = map?.get("filePath") as String
        val resultCode = map!!["resultCode"] as Int
        val arg = TestArg(filePath, resultCode)
        return TestFragment.newInstance(arg)
    }

    /**
     * Serializable so it can be stored in the fragment's bundle.
     */
    class TestArg(var filePath: String, var resultCode: Int) : Serializable
}
