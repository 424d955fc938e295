// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout view_info_item_map for views: each finds its view by id.
package kotlinx.android.synthetic.main.view_info_item_map.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R

val View.bNavigation: View get() = requireViewById<View>(R.id.bNavigation)
val View.llBranchSkeleton: View get() = requireViewById<View>(R.id.llBranchSkeleton)
val View.llMain: View get() = requireViewById<View>(R.id.llMain)
val View.llRoot: View get() = requireViewById<View>(R.id.llRoot)
val View.rvServices: RecyclerView get() = requireViewById<RecyclerView>(R.id.rvServices)
val View.tvAddress: TextView get() = requireViewById<TextView>(R.id.tvAddress)
val View.tvBreak: TextView get() = requireViewById<TextView>(R.id.tvBreak)
val View.tvBreakTime: TextView get() = requireViewById<TextView>(R.id.tvBreakTime)
val View.tvClosedTime: TextView get() = requireViewById<TextView>(R.id.tvClosedTime)
val View.tvDistance: TextView get() = requireViewById<TextView>(R.id.tvDistance)
val View.tvHoliday: TextView get() = requireViewById<TextView>(R.id.tvHoliday)
val View.tvHolidayTime: TextView get() = requireViewById<TextView>(R.id.tvHolidayTime)
val View.tvLocation: TextView get() = requireViewById<TextView>(R.id.tvLocation)
val View.tvSaturday: TextView get() = requireViewById<TextView>(R.id.tvSaturday)
val View.tvSaturdayTime: TextView get() = requireViewById<TextView>(R.id.tvSaturdayTime)
val View.tvStatusWork: TextView get() = requireViewById<TextView>(R.id.tvStatusWork)
val View.tvSunday: TextView get() = requireViewById<TextView>(R.id.tvSunday)
val View.tvSundayTime: TextView get() = requireViewById<TextView>(R.id.tvSundayTime)
val View.tvWorkDayTime: TextView get() = requireViewById<TextView>(R.id.tvWorkDayTime)
val View.viewSkeleton: View get() = requireViewById<View>(R.id.viewSkeleton)
