// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout templates_header_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.templates_header_fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R

val Fragment.rlEmptyTemplates: ViewGroup get() = requireView().requireViewById<ViewGroup>(R.id.rlEmptyTemplates)
val Fragment.rlSkeletonContainer: View get() = requireView().requireViewById<View>(R.id.rlSkeletonContainer)
val Fragment.root: View get() = requireView().requireViewById<View>(R.id.root)
val Fragment.rvHeaderTemplates: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rvHeaderTemplates)
val Fragment.tvTemplateTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvTemplateTitle)
