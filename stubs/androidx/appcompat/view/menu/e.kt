// Stands in for an R8-merged lambda class of the app placed in the androidx.appcompat.view.menu package (an owner and
// a kind): global layout listeners, one per kind.
package androidx.appcompat.view.menu

import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.fragment.app.Fragment

class e(private val owner: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Kind 2: after each layout of the pin form, its scroll view is brought to the bottom, so the pin dots and the
     * keypad under the cards stay in view on short screens.
     */
    override fun onGlobalLayout() {
        if (kind != 2) throw UnsupportedOperationException("kind $kind")
        val root = (owner as Fragment).view as? ScrollView ?: return
        val content = root.getChildAt(0) ?: return
        val bottom = content.height - root.height
        if (bottom > 0 && root.scrollY != bottom) root.scrollTo(0, bottom)
    }
}
