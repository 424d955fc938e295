// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout thankyou_gift_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.thankyou_gift_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.views.BottomButtonView
import ua.renlalix.ap24.R

val Fragment.bArchive: View get() = requireView().requireViewById<View>(R.id.bArchive)
val Fragment.bMenu: BottomButtonView get() = requireView().requireViewById<BottomButtonView>(R.id.bMenu)
val Fragment.rvGift: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rvGift)
