// Stands in for a merged listener class of the app (androidx.coordinatorlayout.widget.e): e(controller, 2) redraws the
// blur of a blur view controller before each frame.
package androidx.coordinatorlayout.widget

import android.view.ViewTreeObserver
import ua.renlalix.ap24v6.widgets.blurview.BlurViewController

class e(private val owner: Any, private val kind: Int) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        (owner as BlurViewController).updateBlur()
        return true
    }
}
