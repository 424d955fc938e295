// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout view_magic_checkout_letter for views: each finds its view by id.
package kotlinx.android.synthetic.main.view_magic_checkout_letter.view

import android.view.View
import ua.renlalix.ap24.R

val View.llArchive: View get() = requireViewById<View>(R.id.llArchive)
