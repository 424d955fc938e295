// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout templates_header_fragment for views: each finds its view by id.
package kotlinx.android.synthetic.main.templates_header_fragment.view

import android.view.View
import android.view.ViewGroup
import ua.renlalix.ap24.R

val View.svContent: ViewGroup get() = requireViewById<ViewGroup>(R.id.svContent)
