// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout main_activity: each finds its view by id.
package kotlinx.android.synthetic.main.main_activity

import android.app.Activity
import android.view.View
import ua.renlalix.ap24.R

val Activity.container: View get() = requireViewById<View>(R.id.container)
