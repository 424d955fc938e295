// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout group_images_view: each finds its view by id.
package kotlinx.android.synthetic.main.group_images_view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R

val View.rvImage: RecyclerView get() = requireViewById<RecyclerView>(R.id.rvImage)
val View.tvLabel: TextView get() = requireViewById<TextView>(R.id.tvLabel)
