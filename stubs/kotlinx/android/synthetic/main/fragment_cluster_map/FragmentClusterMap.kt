// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout fragment_cluster_map: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_cluster_map

import android.view.View
import androidx.fragment.app.Fragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.views.ServerNotRespondView
import ua.renlalix.ap24.R

val Fragment.llMap: View get() = requireView().requireViewById<View>(R.id.llMap)
val Fragment.viewErrorServer: ServerNotRespondView get() = requireView().requireViewById<ServerNotRespondView>(R.id.viewErrorServer)
val Fragment.viewNoInternet: ServerNotRespondView get() = requireView().requireViewById<ServerNotRespondView>(R.id.viewNoInternet)
