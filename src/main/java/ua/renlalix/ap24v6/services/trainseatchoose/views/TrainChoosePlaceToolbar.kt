package ua.renlalix.ap24v6.services.trainseatchoose.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.trainseatchoose.models.CarTypeItem
import ua.renlalix.ap24v6.services.userinfo.CheckableSpinnerAdapter
import ua.renlalix.core.toolbar.StandardToolbarCoordinator

/**
 * Toolbar of the seat choice: the car type in the title opens a list of the train's car types,
 * the departure date is shown under it.
 */
class TrainChoosePlaceToolbar(fragment: Fragment) : StandardToolbarCoordinator(R.string.choose_place) {

    override val layoutRes: Int = R.layout.train_choose_place_toolbar

    /** While set, a click on the car type opens no list. */
    var disableMenu = false

    /** Set when the screen shows an error: the car type list is then kept closed. */
    var popupShown: Boolean
        get() = disableMenu
        set(value) {
            disableMenu = value
        }

    var places: List<CarTypeItem> = emptyList()
    var placeTypeIndex = 0
    var userInfo: CheckableSpinnerAdapter? = null
    var popupWindow: ListPopupWindow? = null
    var carTypeLayout: View? = null
    var titleView: TextView? = null
    var dateView: TextView? = null

    /** Width of the list when its items can't be measured: the width of the car type field. */
    val popupWidth: Int
        get() = carTypeLayout?.width ?: 0

    /** The arrow beside the car type, added to the list's width. */
    val arrowSize: Int
        get() = rootView?.findViewById<View>(R.id.ivArrow)?.width ?: 0

    override fun onCreated(root: ViewGroup) {
        carTypeLayout = root.findViewById(R.id.rlCarType)
        titleView = root.findViewById(R.id.tvTitle)
        dateView = root.findViewById(R.id.tvDate)
        popupWindow = ListPopupWindow(root.context).apply {
            anchorView = root.findViewById(R.id.anchorView)
            isModal = true
        }
    }

    fun onSpinnerClicked() {
        carTypeLayout?.let { DispatchingClickListener(this, 21).onClick(it) }
    }

    fun setNavigationClickListener(listener: (View) -> Unit) = navigationClickListener(listener)
}
