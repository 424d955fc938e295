// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout train_tickets_archive_ticket_pager_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.train_tickets_archive_ticket_pager_fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import ua.renlalix.ap24.R

val Fragment.pager: ViewPager get() = requireView().requireViewById<ViewPager>(R.id.pager)
