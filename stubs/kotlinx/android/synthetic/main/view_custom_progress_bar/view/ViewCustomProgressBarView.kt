// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout view_custom_progress_bar for views: each finds its view by id.
package kotlinx.android.synthetic.main.view_custom_progress_bar.view

import android.view.View
import ua.renlalix.ap24.R

val View.ll: View get() = requireViewById<View>(R.id.ll)
val View.pb: View get() = requireViewById<View>(R.id.pb)
