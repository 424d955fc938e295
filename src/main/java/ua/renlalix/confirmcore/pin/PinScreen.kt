package ua.renlalix.confirmcore.pin

import android.view.View
import androidx.fragment.app.Fragment
import java.util.ArrayList

/**
 * The cards view of the pin screen (provided by the app): it exposes its view, takes an inner id
 * and shows the cards, reporting the picked card through the callback.
 */
interface PinScreen {
    val view: View

    fun setInnerId(inner: Int)

    fun show(form: Int, fragment: Fragment, cards: ArrayList<*>, callback: PincodeCallback)
}
