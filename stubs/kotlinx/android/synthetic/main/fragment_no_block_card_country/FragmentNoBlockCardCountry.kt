// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout fragment_no_block_card_country: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_no_block_card_country

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.elements.phone.PhoneComponentView
import ua.renlalix.ap24.R

val Fragment.bSave: View get() = requireView().requireViewById<View>(R.id.bSave)
val Fragment.phoneView: PhoneComponentView get() = requireView().requireViewById<PhoneComponentView>(R.id.phoneView)
val Fragment.rvNoBlock: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rvNoBlock)
